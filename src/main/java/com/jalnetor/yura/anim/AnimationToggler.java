/*
 * Shows or hides one view with an animation and tracks the target visibility. Animations come from
 * the factory when one is given, otherwise from the resource ids, and are created on first use and
 * then reused. Showing calls ViewHelper.setViewsGone right away. Hiding attaches
 * HideOnAnimationEnd, so that call happens only when the hide animation ends.
 */
package com.jalnetor.yura.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.jalnetor.yura.anim.util.AnimationFactory;
import com.jalnetor.yura.anim.util.HideOnAnimationEnd;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class AnimationToggler {
	private final View view;
	private boolean visible;
	private Animation hideAnimation;
	private Animation showAnimation;
	private final AnimationFactory factory;
	private final HideOnAnimationEnd listener;
	private final int showAnimRes, hideAnimRes;
	private Context context;

	public AnimationToggler(Context context, View view, int showAnimRes, int hideAnimRes) {
		this(context, view, showAnimRes, hideAnimRes, null);
	}

	public AnimationToggler(Context context, View view, AnimationFactory factory) {
		// The -1 resource ids are read only when factory is null.
		this(context, view, -1, -1, factory);
	}

	protected AnimationToggler(Context context, View view, int showAnimRes, int hideAnimRes, AnimationFactory factory) {
		this.context = context;
		this.view = view;
		this.factory = factory;
		this.showAnimRes = showAnimRes;
		this.hideAnimRes = hideAnimRes;
		// The starting state comes from the view, so a first call with the same value does
		// nothing.
		this.visible = ViewHelper.isVisible(view);
		listener = new HideOnAnimationEnd(view);
	}

	/**
	 * If visible state really changed, start animation, and make GONE if not visible
	 * 
	 * @return true if it really changed state.
	 */
	public boolean setVisible(boolean visible) {
		boolean changed = this.visible != visible;
		if (changed) {
			Animation animation;
			if (visible) {
				if (showAnimation == null)
					if (factory == null)
						showAnimation = SlideAnimations.loadAnimation(context, showAnimRes);
					else
						showAnimation = factory.createAnimation(context, true);
				animation = showAnimation;
			} else {
				if (hideAnimation == null)
					if (factory == null)
						hideAnimation = SlideAnimations.loadAnimation(context, hideAnimRes);
					else
						hideAnimation = factory.createAnimation(context, false);
				animation = hideAnimation;
			}
			view.startAnimation(animation);
			if (visible)
				ViewHelper.setViewsGone(visible, new View[] { view });
			else
				animation.setAnimationListener(listener);
			// Updated before the hide animation ends, so isVisible reports the target state, not
			// what is on screen.
			this.visible = visible;
		}
		return changed;
	}

	public boolean isVisible() {
		return visible;
	}
}
