/*
 * A LinearLayout that shows and hides itself, playing an animation loaded from two static resource
 * ids, and hides itself on any click. Construction goes through init, which outside the layout
 * editor calls attachContext, loads both animations and installs UpDownBarClickListener.
 * attachContext throws in this class, so only a subclass that overrides it can be constructed at
 * runtime. setShowAnimation and setHideAnimation replace the loaded animations for a single
 * instance.
 */
package com.jalnetor.yura.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jalnetor.yura.R;

/**
 * Общий класс для элементов UI, которые плавно убираются
 * 
 */
public class MyAninatedUpDownBar extends LinearLayout {

	private final Context context;
	private Animation showAnim;
	private Animation hideAnim;

	/**
	 * These ids are read once in init, so changing them affects only bars constructed afterwards.
	 */
	public static int showAnimation = R.anim.my_animated_bar_in;
	public static int hideAnimation = R.anim.my_animated_bar_out;

	public MyAninatedUpDownBar(Context context) {
		super(context);
		this.context = context;
		init(null, 0);
	}

	public MyAninatedUpDownBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MyAninatedUpDownBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs, defStyle);
	}

	public void show() {
		// INVISIBLE counts as not shown, so show animates from both INVISIBLE and GONE, while hide
		// acts only on a VISIBLE bar.
		if (!isBarShown()) {
			showAnimated(true);
		}
	}

	public void showAnimated(boolean animated) {
		if (animated) {
			startAnimation(showAnim);
		}
		// The animation starts before the visibility change, and visibility changes even when
		// animated is false.
		setVisibility(VISIBLE);
	}

	public void hide() {
		if (isBarShown()) {
			hideAnimated(true);
		}
	}

	public void hideAnimated(boolean animated) {
		if (animated) {
			startAnimation(hideAnim);
		}
		setVisibility(GONE);
	}

	public boolean isBarShown() {
		return getVisibility() == VISIBLE;
	}

	public void setShowAnimation(Animation showAnim) {
		this.showAnim = showAnim;
	}

	public void setHideAnimation(Animation hideAnim) {
		this.hideAnim = hideAnim;
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers and constructor body.
	 */
	protected void attachContext(Context context) {
		throw new RuntimeException();
	}

	private void init(AttributeSet attrs, int defStyle) {
		if (isInEditMode()) {
			// Returning here leaves both animations null and no click listener installed.
			return; // Не парсим в редакторе
		}

		// Привязка специфики хозяина
		attachContext(context);

		showAnim = AnimationUtils.loadAnimation(context, showAnimation);
		hideAnim = AnimationUtils.loadAnimation(context, hideAnimation);

		setOnClickListener(new UpDownBarClickListener(this));
	}
}
