/*
 * Photostream fragment whose gallery is a FileStreamItem that also carries a fid.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.filesviewer.adapters.FileStreamItem;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;

public class FilesPhotoStream extends PhotostreamFragment {
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private String fid;

	public FilesPhotoStream() {
	}

	public FilesPhotoStream(SourceType sourceType, String param, String fid) {
		super(sourceType, param);
		this.fid = fid;
	}

	@Override
	protected SelectableGallery createGallery(GalleryAdapter adapter, SourceType sourceType) {
		// keyId is inherited from the superclass; the fid is passed along with it.
		return new FileStreamItem(adapter, sourceType, keyId, fid);
	}
}
