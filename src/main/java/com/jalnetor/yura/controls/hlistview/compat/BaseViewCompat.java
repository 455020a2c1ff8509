package com.jalnetor.yura.controls.hlistview.compat;

import android.os.Build;
import android.view.View;

import com.jalnetor.yura.controls.hlistview.compat.honeycomb.HoneycombCompat;
import com.jalnetor.yura.controls.hlistview.compat.jellybean.JellyBeanCompat;

/**
 * Вызовы View, которых нет в старых версиях Android; наследники подставляют родные.
 */
public class BaseViewCompat {

	protected final View view;

	public BaseViewCompat(View forView) {
		view = forView;
	}

	public static BaseViewCompat of(View view) {
		if (Build.VERSION.SDK_INT >= 16)
			return new JellyBeanCompat(view);
		if (Build.VERSION.SDK_INT >= 14)
			return new HoneycombCompat(view);
		return new BaseViewCompat(view);
	}

	public void setScrollX(int value) {
		view.scrollTo(value, view.getScrollY());
	}

	public boolean isHardwareAccelerated() {
		return false;
	}

	public void postOnAnimation(Runnable action) {
		view.post(action);
	}
}
