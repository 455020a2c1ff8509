/*
 * Animates a view's layout height by rewriting its LayoutParams height and requesting layout on
 * each frame. The height moves linearly in interpolated time from a start to a target height.
 */
package com.jalnetor.yura.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
	private final int heightDelta;
	private final int startHeight;
	private final View view;
	private final boolean matchParent;

	public HeightAnimation(final View view, final int targetHeight) {
		/* a negative start height means the view's measured height */
		this(view, -777, targetHeight);
	}

	public HeightAnimation(final View view, final int startHeight, final int targetHeight) {
		this.view = view;
		this.startHeight = startHeight < 0 ? view.getMeasuredHeight() : startHeight;
		this.matchParent = targetHeight == ViewGroup.LayoutParams.MATCH_PARENT;
		// MATCH_PARENT is resolved to the parent's measured height, so the parent must be a
		// ViewGroup.
		final int targetHeight2 = matchParent ? ((ViewGroup) view.getParent()).getMeasuredHeight() : targetHeight;
		heightDelta = targetHeight2 - this.startHeight;
	}

	@Override
	public void start() {
		view.startAnimation(this);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// E.g. start 100, target 300: delta 200, so interpolated time 0.5 gives 200.
		int height = (int) (startHeight + heightDelta * interpolatedTime);
		if (matchParent && interpolatedTime >= 1.0f) /* back to match_parent once finished */
			height = ViewGroup.LayoutParams.MATCH_PARENT;
		view.getLayoutParams().height = height;
		view.requestLayout();
	}
}
