package com.jalnetor.syncforflickr.photostream.fragments;

import com.jalnetor.yura.callbacks.NotificationCallback;

class UploadFinishedListener implements NotificationCallback {

	final PhotostreamFragment fragment;

	UploadFinishedListener(PhotostreamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNotify() {
		if (fragment.getGallery() != null && !fragment.getGallery().isDetached())
			fragment.refresh2();
	}

}
