/*
 * Touch side of CombinedTouchHandler: forwards each event to the handler chosen during
 * interception and returns that handler's answer.
 */
package com.elmelia.swipe;

import android.view.MotionEvent;
import android.view.View;

class TouchHandler implements View.OnTouchListener {
	private final CombinedTouchHandler owner;

	TouchHandler(CombinedTouchHandler combinedTouchHandler) {
		owner = combinedTouchHandler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean intercepted = false;
		if (owner.activeHandler != null) {
			Object r = owner.activeHandler.onTouch(event);
			intercepted = CombinedTouchHandler.as(r, false);

			// A handler that stops answering true, or a cancelled gesture, loses its selection
			// until the intercept listener picks one again.
			if (!intercepted) {
				owner.activeHandler = null;
			}

			if (event.getAction() == MotionEvent.ACTION_CANCEL)
				owner.activeHandler = null;

		}
		return intercepted;
	}
}
