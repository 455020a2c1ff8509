/*
 * Intercept side of CombinedTouchHandler: decides whether the layout takes a touch event away from
 * its children.
 */
package com.elmelia.swipe;

import android.view.MotionEvent;

import com.elmelia.swipe.obsolete.OnInterceptListener;
import com.elmelia.swipe.obsolete.SwipeHandler;

class InterceptTouchHandler implements OnInterceptListener {
	private final CombinedTouchHandler owner;

	InterceptTouchHandler(CombinedTouchHandler combinedTouchHandler) {
		owner = combinedTouchHandler;
	}

	@Override
	public boolean onIntercept(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.activeHandler = null;
		}

		// Handlers are asked in list order, and the first one returning true wins, so later
		// handlers do not see this event.
		for (SwipeHandler handler : owner.handlers) {
			Object intercepted = handler.onTouch(event);
			if (CombinedTouchHandler.as(intercepted, false)) {
				owner.activeHandler = handler;
				break;
			}
		}

		// A handler chosen earlier in the gesture stays selected until the next ACTION_DOWN, so
		// interception continues even when no handler claims this event.
		boolean intercepted = false;
		if (owner.activeHandler != null) {
			owner.log("onInterceptTouchListener, selected handler = %s", owner.activeHandler);
			intercepted = true;
		}

		return intercepted;
	}
}
