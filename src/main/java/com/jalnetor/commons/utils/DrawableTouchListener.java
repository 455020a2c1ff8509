/*
 * Touch handler that treats the right edge of a view as a button drawn by a drawable: it tracks a
 * press inside that area, mirrors it as the drawable's pressed state, and calls onClear when the
 * finger lifts inside it.
 */
package com.jalnetor.commons.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

abstract class DrawableTouchListener implements View.OnTouchListener {
	private int slop = 10;
	private boolean pressed;

	Drawable drawable;

	public DrawableTouchListener(TextView aTextView, Drawable aDrawable) {
		drawable = aDrawable;
	}

	@Override
	public boolean onTouch(View aView, MotionEvent aEvt) {
		CommonUtils.logToStdout("onTouch(action = %s)", aEvt.getAction());

		final View v = aView;

		if (drawable != null) {
			int action = aEvt.getAction();
			int x = (int) aEvt.getX();
			int y = (int) aEvt.getY();
			Rect bounds = drawable.getBounds();

			// With view width 300, a drawable 40 wide, right padding 8 and slop 10, x must lie
			// between 250 and 302, and y within the vertical padding widened by 10.
			if (x >= (v.getWidth() - bounds.width() - slop) && x <= (v.getWidth() - v.getPaddingRight() + slop) && y >= (v.getPaddingTop() - slop) && y <= (v.getHeight() - v.getPaddingBottom() + slop)) {
				if (action == MotionEvent.ACTION_DOWN) {
					aEvt.setAction(MotionEvent.ACTION_CANCEL);
					pressed = true;
				}

				if (action == MotionEvent.ACTION_UP) {
					aEvt.setAction(MotionEvent.ACTION_CANCEL);
					onClear();
					pressed = false;
				}
			} else
				pressed = false;

			if (pressed)
				aEvt.setAction(MotionEvent.ACTION_CANCEL);

			if (pressed)
				DrawableStateHelper.addState(drawable, android.R.attr.state_pressed);
			else
				DrawableStateHelper.removeState(drawable, android.R.attr.state_pressed);
		}

		int[] state = drawable.getState();
		CommonUtils.logToStdout("onTouch(action = %s), _tracking = %s, size(state) = %s", aEvt.getAction(), pressed, state.length);

		// Returning true consumes the event only while a press is tracked; otherwise the view
		// handles the touch normally.
		if (!pressed)
			return false;

		return true;
	}

	private void notifyState(int[] aState) {
		if (drawable instanceof DrawableStateListener)
			((DrawableStateListener) drawable).onStateChanged(aState);
	}

	protected abstract void onClear();
}
