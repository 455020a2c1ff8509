/*
 * Picks the SlideAnimations slide-in for showing and slide-out for hiding, creating a new
 * animation on every call; AnimationToggler caches what it gets.
 */
package com.jalnetor.yura.anim.util;

import android.content.Context;
import android.view.animation.Animation;

import com.jalnetor.yura.anim.SlideAnimations;

public class SlideAnimationFactory implements AnimationFactory {
	@Override
	public Animation createAnimation(Context context, boolean showAnimation) {
		return showAnimation ? SlideAnimations.createSlideInAnimation(context) : SlideAnimations.createSlideOutAnimation(context);
	}
}
