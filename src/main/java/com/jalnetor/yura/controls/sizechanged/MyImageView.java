/*
 * ImageView that reports each size change to a public set of listeners. onSizeChanged first lets
 * ImageView handle the change. It then passes this view, the new width and height, and the old
 * ones to SizeChangedListeners, which calls every registered listener.
 */
package com.jalnetor.yura.controls.sizechanged;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public final SizeChangedListeners sizeChangedListeners = new SizeChangedListeners();

	public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		sizeChangedListeners.dispatchSizeChanged(this, width, height, oldWidth, oldHeight);
	}
}
