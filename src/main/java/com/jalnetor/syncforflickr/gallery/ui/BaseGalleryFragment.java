/*
 * Gallery fragment tied to an owner id; the no-argument form uses the app's default gallery type
 * and the current account id.
 */
package com.jalnetor.syncforflickr.gallery.ui;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public abstract class BaseGalleryFragment extends GalleryFragment {

	protected String ownerId;

	public BaseGalleryFragment(SourceType type, String ownerId) {
		super(type);
		this.ownerId = ownerId;
	}

	public BaseGalleryFragment() {
		this(AppServices.getAppState().getDefaultGalleryType(), SessionState.currentAccountId());
	}

	public boolean isEmpty() {
		return getAdapter().isEmpty();
	}

	/**
	 * Casts the fragment's loader, which onActivityCreated assigns, to SourceGallery.
	 */
	public SourceGallery getAdapter() {
		return (SourceGallery) CoreUtils.cast(loader);
	}

}
