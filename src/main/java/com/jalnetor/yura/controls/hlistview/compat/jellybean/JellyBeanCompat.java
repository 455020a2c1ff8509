/*
 * Adds to the Honeycomb adapter: postOnAnimation goes to the view's own method, which runs the
 * action on the next animation frame.
 */
package com.jalnetor.yura.controls.hlistview.compat.jellybean;

import android.annotation.TargetApi;
import android.view.View;

import com.jalnetor.yura.controls.hlistview.compat.honeycomb.HoneycombCompat;

public class JellyBeanCompat extends HoneycombCompat {
	public JellyBeanCompat(View forView) {
		super(forView);
	}

	@TargetApi(16)
	@Override
	public void postOnAnimation(Runnable action) {
		view.postOnAnimation(action);
	}
}
