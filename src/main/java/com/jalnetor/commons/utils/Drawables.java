/*
 * Builds state-list drawables whose disabled state shows a half-transparent copy of the enabled
 * image, plus helpers to copy, desaturate and set alpha. Each copy is mutated before its alpha
 * changes, so the enabled image, which shares constant state with it, keeps full opacity.
 */
package com.jalnetor.commons.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.jalnetor.commons.drawables.DrawableWrapper;

public class Drawables {
	public static Drawable wrapForDisabled(Drawable drawable) {
		return new DrawableWrapper(drawable);
	}

	/**
	 * Changes d in place; a saturation of 0 renders it in grayscale.
	 */
	public static Drawable desaturate(Drawable d) {
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(0);
		d.setColorFilter(new ColorMatrixColorFilter(m));
		return d;
	}

	public static Drawable createStateDrawable(int drawableId) {
		StateListDrawable sld = new StateListDrawable();
		Drawable enabled = loadDrawable(drawableId);
		Drawable disabled = wrapForDisabled(makeTranslucent(loadDrawable(drawableId).mutate()));
		// Order matters: StateListDrawable uses the first matching entry, so the enabled entry
		// must come before the wildcard, which catches every other state.
		sld.addState(new int[] { android.R.attr.state_enabled }, enabled);
		sld.addState(StateSet.WILD_CARD, disabled);
		return sld;
	}

	public static Drawable createDualStateDrawable(Drawable d) {
		Drawable disabled = wrapForDisabled(makeTranslucent(copyDrawable(d)));
		StateListDrawable sd = new StateListDrawable();
		sd.addState(new int[] { android.R.attr.state_enabled }, d);
		sd.addState(StateSet.WILD_CARD, disabled);
		return sd;
	}

	/**
	 * d must provide a constant state; mutate keeps later changes to the copy from reaching d.
	 */
	public static Drawable copyDrawable(Drawable d) {
		return d.getConstantState().newDrawable().mutate();
	}

	public static Drawable loadDrawable(int id) {
		return getContext().getResources().getDrawable(id);
	}

	private static Context getContext() {
		return CommonUtils.getAppContext();
	}

	public static Drawable makeTranslucent(Drawable d) {
		// An alpha of 127 out of 255 is about half opacity.
		return setAlpha(d, 127);
	}

	public static Drawable setAlpha(Drawable d, int alpha) {
		d.setAlpha(alpha);
		return d;
	}

}
