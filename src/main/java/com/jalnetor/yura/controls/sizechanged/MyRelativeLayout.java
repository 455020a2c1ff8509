/*
 * RelativeLayout that publishes size changes through SizeChangedListeners and can hand touch
 * interception to an external listener. onSizeChanged runs the base handling first, then
 * dispatches the new and old dimensions. With no touch listener set, interception falls back to
 * RelativeLayout's own behaviour.
 */
package com.jalnetor.yura.controls.sizechanged;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

	public final SizeChangedListeners sizeChangedListeners = new SizeChangedListeners();
	/**
	 * When set, this listener decides alone whether the layout steals gestures from its children.
	 */
	public OnTouchListener touchListener;

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		sizeChangedListeners.dispatchSizeChanged(this, width, height, oldWidth, oldHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A true return intercepts the event, so children get a cancel and later events go to this
		// layout; the default interception logic is skipped entirely.
		if (touchListener != null)
			return touchListener.onTouch(this, ev);

		return super.onInterceptTouchEvent(ev);
	}
}
