package com.jalnetor.syncforflickr.filesviewer.views;

import android.view.animation.Animation;

import com.jalnetor.yura.anim.util.AnimationListenerAdapter;

/**
 * Картинка уехала вверх: закрепляем её на сдвинутом месте.
 */
class HideAnimationListener extends AnimationListenerAdapter {
	final PhotoViewerImage image;

	HideAnimationListener(PhotoViewerImage image) {
		this.image = image;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		image.setOffset(-image.offset);
	}
}
