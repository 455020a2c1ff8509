/*
 * RelativeLayout that lets a settable OnInterceptListener decide whether touch events are taken
 * from its children.
 */
package com.elmelia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.elmelia.swipe.obsolete.OnInterceptListener;

public class MyRelativeLayout extends RelativeLayout {

	private OnInterceptListener interceptListener;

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
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Without a listener the result stays false and children keep receiving events.
		boolean result = false;
		if (interceptListener != null) {
			result = interceptListener.onIntercept(event);
		}
		return result;
	}

	/**
	 * Passing null turns interception off again.
	 */
	public void setOnInterceptTouchListener(OnInterceptListener interceptListener) {
		this.interceptListener = interceptListener;
	}

}
