/*
 * Hands setScrollX and isHardwareAccelerated directly to the wrapped view's own framework methods.
 * Everything else comes unchanged from BaseViewCompat.
 */
package com.jalnetor.yura.controls.hlistview.compat.honeycomb;

import android.annotation.TargetApi;
import android.view.View;

import com.jalnetor.yura.controls.hlistview.compat.BaseViewCompat;

public class HoneycombCompat extends BaseViewCompat {
	public HoneycombCompat(View forView) {
		super(forView);
	}

	@TargetApi(14)
	@Override
	public void setScrollX(int value) {
		view.setScrollX(value);
	}

	@TargetApi(11)
	@Override
	public boolean isHardwareAccelerated() {
		return view.isHardwareAccelerated();
	}
}
