package com.jalnetor.syncforflickr.photostream.fragments;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.ui.GalleryFragment;
import com.jalnetor.syncforflickr.photostream.ui.PhotostreamDeleteGallery;

/** Корзина (на устройстве или на Flickr): окончательное удаление и восстановление. */
public class TrashFragment extends GalleryFragment {

	public TrashFragment() {
		this(SourceType.localTrash);
	}

	public TrashFragment(SourceType trashType) {
		super(trashType);
	}

	@Override
	protected SelectableGallery createLoader(GalleryAdapter adapter, SourceType type) {
		return new PhotostreamDeleteGallery(adapter, type);
	}

}
