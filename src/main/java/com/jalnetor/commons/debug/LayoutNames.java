/*
 * Turns integer layout settings from Android views (orientation, gravity, and width or height
 * values) into readable labels for debug output, falling back to the plain number when no known
 * constant matches. Each method is a stateless chain of exact equality tests in which the first
 * match wins.
 */
package com.jalnetor.commons.debug;

import static android.view.Gravity.*;
import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;
import static com.jalnetor.commons.utils.Dimensions.pxToDip;

import android.view.ViewGroup.LayoutParams;

public class LayoutNames {
	/**
	 * LinearLayout uses 0 for HORIZONTAL and 1 for VERTICAL, so any other value, such as 2, comes
	 * back as "2".
	 */
	public static String orientationName(int _orientation) {
		if (_orientation == VERTICAL)
			return "VERTICAL";
		if (_orientation == HORIZONTAL)
			return "HORIZONTAL";
		return _orientation + "";
	}

	/**
	 * Values are matched whole, not as bit flags, so a combined gravity like TOP | LEFT (48 + 3 =
	 * 51) matches nothing and is returned as "51". Where two constants share a value, the earlier
	 * test names it, so 7 gives FILL_HORIZONTAL rather than HORIZONTAL_GRAVITY_MASK.
	 */
	public static String gravityName(int _gravity) {
		if (_gravity == BOTTOM)
			return "BOTTOM";
		if (_gravity == CENTER)
			return "CENTER";
		if (_gravity == CENTER_HORIZONTAL)
			return "CENTER_HORIZONTAL";
		if (_gravity == CENTER_VERTICAL)
			return "CENTER_VERTICAL";
		if (_gravity == CLIP_HORIZONTAL)
			return "CLIP_HORIZONTAL";
		if (_gravity == CLIP_VERTICAL)
			return "CLIP_VERTICAL";
		if (_gravity == DISPLAY_CLIP_HORIZONTAL)
			return "DISPLAY_CLIP_HORIZONTAL";
		if (_gravity == DISPLAY_CLIP_VERTICAL)
			return "DISPLAY_CLIP_VERTICAL";
		if (_gravity == END)
			return "END";
		if (_gravity == FILL)
			return "FILL";
		if (_gravity == FILL_HORIZONTAL)
			return "FILL_HORIZONTAL";
		if (_gravity == FILL_VERTICAL)
			return "FILL_VERTICAL";
		if (_gravity == HORIZONTAL_GRAVITY_MASK)
			return "HORIZONTAL_GRAVITY_MASK";
		if (_gravity == LEFT)
			return "LEFT";
		if (_gravity == NO_GRAVITY)
			return "NO_GRAVITY";
		if (_gravity == RELATIVE_HORIZONTAL_GRAVITY_MASK)
			return "RELATIVE_HORIZONTAL_GRAVITY_MASK";
		if (_gravity == RELATIVE_LAYOUT_DIRECTION)
			return "RELATIVE_LAYOUT_DIRECTION";
		if (_gravity == RIGHT)
			return "RIGHT";
		if (_gravity == START)
			return "START";
		if (_gravity == TOP)
			return "TOP";
		if (_gravity == VERTICAL_GRAVITY_MASK)
			return "VERTICAL_GRAVITY_MASK";
		// the axis constants share values with the gravities above (0, 1, 8), so they come last
		if (_gravity == AXIS_CLIP)
			return "AXIS_CLIP";
		if (_gravity == AXIS_PULL_AFTER)
			return "AXIS_PULL_AFTER";
		if (_gravity == AXIS_PULL_BEFORE)
			return "AXIS_PULL_BEFORE";
		if (_gravity == AXIS_SPECIFIED)
			return "AXIS_SPECIFIED";
		if (_gravity == AXIS_X_SHIFT)
			return "AXIS_X_SHIFT";
		if (_gravity == AXIS_Y_SHIFT)
			return "AXIS_Y_SHIFT";
		return _gravity + "";
	}

	/**
	 * The negative sentinels are tested first, so -1 reads as FILL_PARENT and -2 as WRAP_CONTENT.
	 */
	public static String sizeName(int _size) {
		if (_size == LayoutParams.FILL_PARENT)
			return "FILL_PARENT";
		if (_size == LayoutParams.WRAP_CONTENT)
			return "WRAP_CONTENT";
		if (_size == LayoutParams.MATCH_PARENT)
			return "MATCH_PARENT";
		// Zero is reported without a dip conversion, while every other size shows both its pixel
		// count and the pxToDip result.
		if (_size == 0)
			return "0px";
		return _size + "px (" + pxToDip(_size) + "dip)";
	}
}
