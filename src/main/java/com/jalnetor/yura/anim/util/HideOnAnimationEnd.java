/*
 * Holds the view and, when any animation it listens to ends, calls ViewHelper.setViewsGone with
 * false for that view; only onAnimationEnd is overridden.
 */
package com.jalnetor.yura.anim.util;

import android.view.View;
import android.view.animation.Animation;

import com.jalnetor.yura.commons.helpers.ViewHelper;

/**
 * Makes View gone after hide animation finishes.
 */
public class HideOnAnimationEnd extends AnimationListenerAdapter {
	private final View view;

	public HideOnAnimationEnd(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ViewHelper.setViewsGone(false, new View[] { view });
	}
}
