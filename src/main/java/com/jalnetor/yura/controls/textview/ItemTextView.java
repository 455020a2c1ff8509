/*
 * TextView built in code with a fixed look for use inside a LinearLayout. It takes full width and
 * wrap-content height, the primary dark text colour and the medium text size. Its bottom padding
 * comes from the dips16 dimension.
 */
package com.jalnetor.yura.controls.textview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;

public class ItemTextView extends TextView {
	public ItemTextView(Context context) {
		super(context);
		applyStyle(context);
	}

	private void applyStyle(Context context) {
		final int margin = ResourceHelper.getDimensionPixelSize(R.dimen.dips16);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);

		setTextColor(ResourceHelper.getColor(R.color.text_primary_dark));
		setPadding(0, 0, 0, margin);

		float size = ResourceHelper.getDimension(R.dimen.text_medium);
		// getDimension already returns pixels, so the size is set in px to avoid scaling it a
		// second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
