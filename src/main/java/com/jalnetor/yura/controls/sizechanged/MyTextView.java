/*
 * TextView that publishes its size changes. After TextView processes onSizeChanged, the view and
 * its new and old width and height go to its SizeChangedListeners, so each registered listener
 * learns the new size, for example after the text grows.
 */
package com.jalnetor.yura.controls.sizechanged;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public final SizeChangedListeners sizeChangedListeners = new SizeChangedListeners();

	public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		sizeChangedListeners.dispatchSizeChanged(this, width, height, oldWidth, oldHeight);
	}

}
