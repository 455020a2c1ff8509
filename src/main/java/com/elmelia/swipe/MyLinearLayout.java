/*
 * LinearLayout that hands its intercept decision to a settable OnInterceptListener, letting
 * CombinedTouchHandler take touch events away from child views.
 */
package com.elmelia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.elmelia.swipe.obsolete.OnInterceptListener;

public class MyLinearLayout extends LinearLayout {

	private OnInterceptListener interceptListener;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With no listener nothing is intercepted, so children receive events just as they would
		// in a plain LinearLayout.
		boolean result = false;
		if (interceptListener != null) {
			result = interceptListener.onIntercept(event);
		}
		return result;
	}

	public void setOnInterceptTouchListener(OnInterceptListener interceptListener) {
		this.interceptListener = interceptListener;
	}
}
