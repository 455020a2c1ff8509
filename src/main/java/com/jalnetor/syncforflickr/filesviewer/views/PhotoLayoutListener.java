/*
 * Runs once after the next layout pass: it refits the viewer's current image to the parent's new
 * size, then unregisters itself so that later layouts don't refit again.
 */
package com.jalnetor.syncforflickr.filesviewer.views;

import android.view.ViewTreeObserver;

import com.jalnetor.yura.commons.helpers.ViewHelper;

class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	PhotoLayoutListener(PhotoViewerImage viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onGlobalLayout() {
		viewer.resetImage();
		ViewHelper.removeLayoutListener(viewer, this);
	}

	final PhotoViewerImage viewer;
}
