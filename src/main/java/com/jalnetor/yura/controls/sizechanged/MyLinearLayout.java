/*
 * LinearLayout that publishes its size changes. After LinearLayout handles onSizeChanged, it hands
 * the view with its new and old width and height to its SizeChangedListeners, which notifies each
 * listener added to it.
 */
package com.jalnetor.yura.controls.sizechanged;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

	public final SizeChangedListeners sizeChangedListeners = new SizeChangedListeners();

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		sizeChangedListeners.dispatchSizeChanged(this, width, height, oldWidth, oldHeight);
	}
}
