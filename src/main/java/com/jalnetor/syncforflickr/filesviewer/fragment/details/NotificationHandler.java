/*
 * Handles the notification callback that bindGalleries gives to ViewerItems by showing progress on
 * the gallery view and reloading the item's galleries.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.yura.callbacks.NotificationCallback;

class NotificationHandler implements NotificationCallback {

	final PhotoInfoFragment fragment;

	NotificationHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNotify() {
		fragment.viewHolder.sizeView.setProgress(true);
		fragment.loadGalleries();
	}
}
