/*
 * Names a MotionEvent's masked action by comparing it against MotionEvent's action constants in
 * turn.
 */
package com.jalnetor.commons.utils;

import android.view.MotionEvent;

import com.elmelia.UnexpectedException;

public class MotionEvents {

	/**
	 * The low eight bits hold the action and the higher bits hold the pointer index, so 0x0105
	 * masks to 5.
	 */
	private static final int ACTION_MASK_BITS = 0xFF;

	public static int getActionMasked(MotionEvent event) {
		return event.getAction() & ACTION_MASK_BITS;
	}

	public static String actionToString(MotionEvent event) {
		String s;
		int action = getActionMasked(event);
		// The first equal constant wins. Several constants share a value, so a masked 5 gives
		// ACTION_POINTER_1_DOWN and never ACTION_POINTER_DOWN. A value that matches no constant
		// throws UnexpectedException.
		if (action == MotionEvent.ACTION_CANCEL)
			s = "ACTION_CANCEL";
		else if (action == MotionEvent.ACTION_DOWN)
			s = "ACTION_DOWN";
		else if (action == MotionEvent.ACTION_HOVER_ENTER)
			s = "ACTION_HOVER_ENTER";
		else if (action == MotionEvent.ACTION_HOVER_EXIT)
			s = "ACTION_HOVER_EXIT";
		else if (action == MotionEvent.ACTION_HOVER_MOVE)
			s = "ACTION_HOVER_MOVE";
		else if (action == MotionEvent.ACTION_MASK)
			s = "ACTION_MASK";
		else if (action == MotionEvent.ACTION_MOVE)
			s = "ACTION_MOVE";
		else if (action == MotionEvent.ACTION_OUTSIDE)
			s = "ACTION_OUTSIDE";
		else if (action == MotionEvent.ACTION_POINTER_1_DOWN)
			s = "ACTION_POINTER_1_DOWN";
		else if (action == MotionEvent.ACTION_POINTER_1_UP)
			s = "ACTION_POINTER_1_UP";
		else if (action == MotionEvent.ACTION_POINTER_2_DOWN)
			s = "ACTION_POINTER_2_DOWN";
		else if (action == MotionEvent.ACTION_POINTER_2_UP)
			s = "ACTION_POINTER_2_UP";
		else if (action == MotionEvent.ACTION_POINTER_3_DOWN)
			s = "ACTION_POINTER_3_DOWN";
		else if (action == MotionEvent.ACTION_POINTER_3_UP)
			s = "ACTION_POINTER_3_UP";
		else if (action == MotionEvent.ACTION_POINTER_DOWN)
			s = "ACTION_POINTER_DOWN";
		else if (action == MotionEvent.ACTION_POINTER_ID_MASK)
			s = "ACTION_POINTER_ID_MASK";
		else if (action == MotionEvent.ACTION_POINTER_ID_SHIFT)
			s = "ACTION_POINTER_ID_SHIFT";
		else if (action == MotionEvent.ACTION_POINTER_INDEX_MASK)
			s = "ACTION_POINTER_INDEX_MASK";
		else if (action == MotionEvent.ACTION_POINTER_INDEX_SHIFT)
			s = "ACTION_POINTER_INDEX_SHIFT";
		else if (action == MotionEvent.ACTION_POINTER_UP)
			s = "ACTION_POINTER_UP";
		else if (action == MotionEvent.ACTION_SCROLL)
			s = "ACTION_SCROLL";
		else if (action == MotionEvent.ACTION_UP)
			s = "ACTION_UP";
		else
			throw new UnexpectedException(action);
		return s;
	}

}
