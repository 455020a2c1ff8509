/*
 * Scrolls a ScrollView so that a descendant's top plus an offset sits at the viewport top; for
 * example, a top of 300 with offset -20 scrolls to y 280, with x reset to 0.
 */
package com.elmelia.net;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public class ScrollUtils {

	public static void scrollToView(final ScrollView scrollView, final View view, int offset) {
		Rect y = new Rect();
		view.getDrawingRect(y);
		scrollView.offsetDescendantRectToMyCoords(view, y);
		offset = y.top + offset;
		scrollView.scrollTo(0, offset);
	}

}
