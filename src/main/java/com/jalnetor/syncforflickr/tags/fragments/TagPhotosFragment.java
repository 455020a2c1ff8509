/*
 * Photostream of the photos that carry one tag. It uses the filesOfTag source and, in onCreate,
 * takes the tag text from the "TEXT" argument as keyId. Its gallery is built without captions and
 * with a tag-specific message for an empty result.
 */
package com.jalnetor.syncforflickr.tags.fragments;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class TagPhotosFragment extends PhotostreamFragment {

	public TagPhotosFragment() {
		super(SourceType.filesOfTag, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate has run; it stays null if the argument is missing.
		keyId = new ExtrasReader(this).getStringOrNull("TEXT");
	}

	@Override
	protected SelectableGallery createGallery(GalleryAdapter config, SourceType sourceType) {
		// Captions are turned off on the config before the base class builds the gallery from it.
		config.showCaptions = false;
		SelectableGallery adapter = super.createGallery(config, sourceType);
		adapter.getStatusBar().setNoItemsText(ResourceHelper.getString(R.string.tag_search_empty));
		return adapter;
	}
}
