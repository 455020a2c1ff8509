package com.jalnetor.syncforflickr.filesviewer.views;

import android.view.animation.Animation;

import com.jalnetor.yura.anim.util.AnimationListenerAdapter;

/**
 * Картинка выехала обратно: закрепляем её на исходном месте.
 */
class ShowAnimationListener extends AnimationListenerAdapter {
	final PhotoViewerImage image;

	ShowAnimationListener(PhotoViewerImage image) {
		this.image = image;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		image.setOffset(0);
	}
}
