/*
 * Maps touch coordinates on a TextView into its text layout's space and finds the line at a layout
 * y; the view must already have a layout.
 */
package com.jalnetor.commons.utils;

import android.widget.TextView;

public class TextViewUtils {
	/**
	 * Adds the scroll offset and removes the top padding: y 100, scrollY 40 and padding 10 give
	 * 130.
	 */
	public static int toLayoutY(float y, TextView textView) {
		return (int) y + textView.getScrollY() - textView.getTotalPaddingTop();
	}

	public static int toLayoutX(float x, TextView textView) {
		return (int) x + textView.getScrollX() - textView.getTotalPaddingLeft();
	}

	public static int getLineAtY(TextView textView, int y) {
		return textView.getLayout().getLineForVertical(y);
	}
}
