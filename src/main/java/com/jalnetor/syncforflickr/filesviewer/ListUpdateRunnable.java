/*
 * Passes a loaded batch to the viewer's presenter, and does nothing when the presenter is null,
 * before setup or after onDestroy.
 */
package com.jalnetor.syncforflickr.filesviewer;

import java.util.List;

class ListUpdateRunnable implements Runnable {
	final GalleryLoadListener listener;
	private final List items;

	ListUpdateRunnable(GalleryLoadListener listener, List items) {
		this.listener = listener;
		this.items = items;
	}

	@Override
	public void run() {
		if (listener.activity.controller != null)
			listener.activity.controller.applyLoadedItems(items);
	}
}
