/*
 * Edit-text preference that persists an int instead of a string. Reads turn the stored int into
 * text, and writes parse the entered text.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.content.Context;
import android.util.AttributeSet;

public class MyIntTextPreference extends MyEditTextPreference {

	public MyIntTextPreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyIntTextPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyIntTextPreference(final Context context) {
		super(context);
	}

	@Override
	protected String getPersistedString(final String defaultReturnValue) {
		// defaultReturnValue is not used. A missing key reads as -1 and is shown as "-1".
		return String.valueOf(getPersistedInt(-1));
	}

	@Override
	protected boolean persistString(final String value) {
		// Non-numeric input such as "12a" throws NumberFormatException and is reported as not
		// persisted.
		try {
			return persistInt(Integer.valueOf(value));
		} catch (final NumberFormatException e) {
			return false;
		}
	}
}
