/*
 * TextView that upper-cases plain String text as it is set. Other CharSequence types, such as
 * styled text, keep their spans because they pass through unchanged. Text set in the layout editor
 * is also left as given.
 */
package com.jalnetor.yura.controls.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CapitalizedTextView extends TextView {

	public CapitalizedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CapitalizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CapitalizedTextView(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (isInEditMode())
			super.setText(text, type);
		else if (text instanceof String) {
			String str = text.toString();
			// The default locale is used, so the result follows the device language; in Turkish,
			// for example, i becomes the dotted capital İ.
			super.setText(str.toUpperCase(Locale.getDefault()), type);
		} else {
			super.setText(text, type);
		}
	}

}
