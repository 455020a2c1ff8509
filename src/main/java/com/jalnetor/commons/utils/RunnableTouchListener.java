/*
 * Adapts DrawableTouchListener to a Runnable: when a press on the drawable area is released inside
 * it, onClear runs the callback.
 */
package com.jalnetor.commons.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

class RunnableTouchListener extends DrawableTouchListener {
	private final Runnable callback;

	RunnableTouchListener(TextView aTextView, Drawable aDrawable, Runnable aCallback) {
		super(aTextView, aDrawable);
		callback = aCallback;
	}

	@Override
	protected void onClear() {
		callback.run();
	}
}
