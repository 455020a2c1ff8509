/*
 * Looks at touches on their way to the children. A finished touch is classified from the distance
 * between its down and up points, as a vertical swipe or a click, and sent to a MotionListener.
 * The thresholds come from the system's paging touch slop.
 */
package com.jalnetor.yura.controls.photolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.controls.sizechanged.MyRelativeLayout;

public class PhotoRelativeLayout extends MyRelativeLayout {
	private MotionListener	motionListener;
	/**
	 * Boxed so it stays null until the first down; the logging then uses 0.
	 */
	private Float			downX;
	private Float			downY;
	private float			touchSlop;
	private float			swipeMinDistance;

	public PhotoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PhotoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PhotoRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledPagingTouchSlop(); // px
		// Example: a slop of 16px gives 80px as the horizontal limit for a swipe.
		swipeMinDistance = touchSlop * 5;

		DiagnosticTags.logDev("SWIPE_MIN_DISTANCE = %s", touchSlop);
	}

	public void setOnMotionListener(MotionListener motionListener) {
		this.motionListener = motionListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The mask removes the pointer index bits, leaving only the action code.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		boolean f = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float upX = event.getX();
			float upY = event.getY();

			// A negative dY means the finger moved down.
			float dX = downX - upX;
			float dY = downY - upY;
			float absDX = Math.abs(dX);
			float absDY = Math.abs(dY);

			// Mostly vertical movement is a swipe, a tiny movement is a click.
			TouchGesture g = null;
			// With slop 16: dX=30, dY=-100 gives swipeDown. dX=5, dY=3 gives click. dX=120 gives
			// no gesture at all.
			if (absDX < swipeMinDistance && absDY > touchSlop) {
				g = dY < 0 ? TouchGesture.swipeDown : TouchGesture.swipeUp;
			} else if (absDX < touchSlop && absDY < touchSlop) {
				g = TouchGesture.click;
			}
			if (g != null && motionListener != null) {
				f = motionListener.onGesture(g, downX, downY, upX, upY);
			}
			break;
		}

		if (action == MotionEvent.ACTION_DOWN //
				|| action == MotionEvent.ACTION_UP //
				|| action == MotionEvent.ACTION_CANCEL) {

			float eventX = event.getX();
			float eventY = event.getY();
			float dx = eventX - (downX == null ? 0 : downX);
			float dy = eventY - (downY == null ? 0 : downY);

			DiagnosticTags.logDev("onTouch: (%s,%s) -> (%s, %s). Action: %s. DiffX: %s. DiffY: %s. Result: %b",
					downX, downY, eventX, eventY, action, dx, dy, f);
		}

		// Always false, so the children still get every event; the listener's result is only
		// logged.
		return false;
	}
}
