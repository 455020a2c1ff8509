/*
 * Drawable that forwards drawing, sizing, state, bounds and scheduling calls to one inner
 * drawable, so the wrapper draws and measures like it. setAlpha and the ColorFilter-object
 * overload of setColorFilter do nothing, so changes made through them never reach the inner
 * drawable. The color-and-mode overload and clearColorFilter are forwarded.
 */
package com.jalnetor.commons.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable {
	private Drawable d;

	public DrawableWrapper(Drawable innerDrawable) {
		d = innerDrawable;
	}

	public void draw(Canvas canvas) {
		d.draw(canvas);
	}

	public int getOpacity() {
		return d.getOpacity();
	}

	public void setAlpha(int alpha) {
	}

	public void setColorFilter(ColorFilter cf) {
	}

	public int getIntrinsicHeight() {
		return d.getIntrinsicHeight();
	}

	public int getIntrinsicWidth() {
		return d.getIntrinsicWidth();
	}

	public int getMinimumHeight() {
		return d.getMinimumHeight();
	}

	public int getMinimumWidth() {
		return d.getMinimumWidth();
	}

	public int getChangingConfigurations() {
		return d.getChangingConfigurations();
	}

	/**
	 * Returns the inner drawable's state, so a copy made from it builds the inner drawable's type,
	 * not a wrapper.
	 */
	public ConstantState getConstantState() {
		return d.getConstantState();
	}

	/**
	 * getCurrent and mutate hand back the inner drawable's results, so callers that keep the
	 * returned drawable hold the inner one, not this wrapper.
	 */
	public Drawable getCurrent() {
		return d.getCurrent();
	}

	public boolean getPadding(Rect padding) {
		return d.getPadding(padding);
	}

	public int[] getState() {
		return d.getState();
	}

	public Region getTransparentRegion() {
		return d.getTransparentRegion();
	}

	public boolean isStateful() {
		return d.isStateful();
	}

	/**
	 * invalidateSelf, scheduleSelf and unscheduleSelf act through the inner drawable's callback,
	 * not through a callback set on the wrapper.
	 */
	public void invalidateSelf() {
		d.invalidateSelf();
	}

	public void clearColorFilter() {
		d.clearColorFilter();
	}

	public Drawable mutate() {
		return d.mutate();
	}

	public void scheduleSelf(Runnable what, long when) {
		d.scheduleSelf(what, when);
	}

	public void setBounds(int left, int top, int right, int bottom) {
		// Both setBounds overloads store bounds on the inner drawable, which is what draw then
		// uses.
		d.setBounds(left, top, right, bottom);
	}

	public void setBounds(Rect bounds) {
		d.setBounds(bounds);
	}

	public void setChangingConfigurations(int configs) {
		d.setChangingConfigurations(configs);
	}

	public void setColorFilter(int color, PorterDuff.Mode mode) {
		d.setColorFilter(color, mode);
	}

	public void setDither(boolean dither) {
		d.setDither(dither);
	}

	public void setFilterBitmap(boolean filter) {
		d.setFilterBitmap(filter);
	}

	public boolean setState(int[] stateSet) {
		// Returns whether the inner drawable's appearance changed for the new state set.
		return d.setState(stateSet);
	}

	public boolean setVisible(boolean visible, boolean restart) {
		return d.setVisible(visible, restart);
	}

	public void unscheduleSelf(Runnable what) {
		d.unscheduleSelf(what);
	}
}
