/*
 * Set on the expand animation. Clearing animating when it ends lets adjustHeight resize the open
 * panel again; the start and repeat callbacks need no action.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.view.animation.Animation;

class BarShowEndListener implements Animation.AnimationListener {

	BarShowEndListener(FilesViewerBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		bar.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	final FilesViewerBottomBar bar;
}
