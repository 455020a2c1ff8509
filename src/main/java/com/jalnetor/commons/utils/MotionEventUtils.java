package com.jalnetor.commons.utils;

import android.view.MotionEvent;

public class MotionEventUtils {

	/** Действие и точка касания для журнала. */
	public static String describe(MotionEvent event) {
		if (event == null)
			return "null";
		return String.format("%s (%.1f, %.1f)", MotionEvent.actionToString(event.getActionMasked()), event.getX(), event.getY());
	}
}
