package com.jalnetor.yura.controls.morelayout;

import android.view.animation.Animation;

import com.jalnetor.yura.anim.util.AnimationListenerAdapter;

/**
 * По окончании анимации скрытия убирает подзагрузку совсем.
 */
class MoreLayoutAnimationListener extends AnimationListenerAdapter {
	final MoreLayout layout;

	MoreLayoutAnimationListener(MoreLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.cancelShow();
	}
}
