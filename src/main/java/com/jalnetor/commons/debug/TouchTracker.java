/*
 * Logs each touch event a view receives, with its time, action, tree depth, view label and
 * on-screen bounds. It then passes the event to the listener it replaced.
 */
package com.jalnetor.commons.debug;

import static com.jalnetor.commons.utils.CommonUtils.getScreenRect;
import static com.jalnetor.commons.utils.CommonUtils.logToStdout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalnetor.commons.utils.MotionEvents;

class TouchTracker implements OnTouchListener {

	private final int level;
	private final OnTouchListener base;

	TouchTracker(int level, OnTouchListener base) {
		this.level = level;
		this.base = base;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Rect r = getScreenRect(v);

		String action = MotionEvents.actionToString(event);
		logToStdout("[onTouch tracking] %s %s -> [%s] %s.onTouch()... L=%s, T=%s / WxH = %s x %s", event.getEventTime(),
				action, level, Dumper.describeView(v), r.left, r.top, r.width(), r.height());
		// With no earlier listener it returns false, which leaves the event unconsumed so the view
		// handles it normally.
		return base != null ? base.onTouch(v, event) : false;
	}

}
