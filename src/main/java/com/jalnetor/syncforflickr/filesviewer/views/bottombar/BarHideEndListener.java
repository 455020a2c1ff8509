package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.view.animation.Animation;

import com.jalnetor.yura.anim.util.AnimationListenerAdapter;

/**
 * Панель свернулась: анимация закончена, фрагмент панели больше не нужен.
 */
class BarHideEndListener extends AnimationListenerAdapter {
	final FilesViewerBottomBar bar;

	BarHideEndListener(FilesViewerBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		bar.animating = false;
		bar.removeFragment();
	}
}
