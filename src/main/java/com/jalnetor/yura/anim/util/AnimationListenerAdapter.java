package com.jalnetor.yura.anim.util;

import android.view.animation.Animation;

/**
 * Пустая реализация Animation.AnimationListener: подклассы переопределяют нужное.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
