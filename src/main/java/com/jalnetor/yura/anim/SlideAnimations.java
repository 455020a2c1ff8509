/*
 * Builds the child slide-in and slide-out animations from resources, giving each a fresh instance
 * with an accelerating interpolator and a start time of now. It extends AnimationUtils so
 * loadAnimation and currentAnimationTimeMillis are called unqualified.
 */
package com.jalnetor.yura.anim;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnetor.yura.R;

public class SlideAnimations extends AnimationUtils {

	public static Animation createSlideOutAnimation(Context context) {
		Animation slide_out = loadAnimation(context, R.anim.slide_out_child_bottom);
		slide_out.setInterpolator(new AccelerateInterpolator());
		slide_out.setStartTime(currentAnimationTimeMillis());
		return slide_out;
	}

	public static Animation createSlideInAnimation(Context context) {
		Animation slide_in = loadAnimation(context, R.anim.slide_in_child_bottom);
		slide_in.setInterpolator(new AccelerateInterpolator());
		slide_in.setStartTime(currentAnimationTimeMillis());
		return slide_in;
	}
}
