/*
 * List preference whose getSummary returns getEntry, so the label of the current choice is shown
 * and no fixed summary text is used.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * List preference that shows the selected entry as its summary.
 */
public class ListDisplayPreference extends ListPreference {

	public ListDisplayPreference(final Context context) {
		super(context);
	}

	public ListDisplayPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public CharSequence getSummary() {
		return getEntry();
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// The summary is set only after a confirmed choice. setSummary notifies the preference of
		// a change, so the row redraws with the new entry.
		if (positiveResult)
			setSummary(getEntry());
	}
}
