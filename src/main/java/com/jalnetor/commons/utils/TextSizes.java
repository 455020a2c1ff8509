/*
 * Converts dip to whole pixels by truncation (at density 1.5, 3 dip is 4.5, giving 4) and sets a
 * TextView's size in dip, skipping a null view.
 */
package com.jalnetor.commons.utils;

import android.util.TypedValue;
import android.widget.TextView;

public class TextSizes {
	public static int dipToPixels(int dip) {
		return (int) Dimensions.dipToPx(dip);
	}

	public static void setDipTextSize(TextView view, int dip) {
		if (view != null) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip);
		}
	}
}
