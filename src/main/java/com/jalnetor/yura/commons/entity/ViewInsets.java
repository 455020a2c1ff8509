package com.jalnetor.yura.commons.entity;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.yura.commons.helpers.CoreUtils;

/**
 * Insets that can be applied to a view either as margins or as padding.
 */
public class ViewInsets {

	public int left;
	public int top;
	public int right;
	public int bottom;

	/**
	 * The layout params must be MarginLayoutParams. The values are pixels, as MarginLayoutParams
	 * and setPadding use.
	 */
	public void applyMargins(View _view) {
		ViewGroup.MarginLayoutParams pr = CoreUtils.cast(_view.getLayoutParams());
		pr.leftMargin = left;
		pr.topMargin = top;
		pr.rightMargin = right;
		pr.bottomMargin = bottom;
	}

	public void applyPadding(View _view) {
		_view.setPadding(left, top, right, bottom);
	}
}
