/*
 * Edit-text preference whose summary is a fixed prefix followed by the current text. For example,
 * summary "Name" with text "Bob" shows "Name: Bob". On the first getSummary call the prefix is
 * built from the original summary and cached in summaryPrefix. updateSummary and setTextAndSummary
 * reuse the cached prefix after edits.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class MyEditTextPreference extends EditTextPreference {

	private String summaryPrefix;

	@SuppressLint("NewApi")
	public MyEditTextPreference(final Context context, final AttributeSet attrs, final int defStyle, final int res) {
		super(context, attrs, defStyle, res);
	}

	public MyEditTextPreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEditTextPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditTextPreference(final Context context) {
		super(context);
	}

	@Override
	public CharSequence getSummary() {
		// The prefix is computed only once. After setSummary stores prefix plus text,
		// super.getSummary returns that combined string, so computing again would repeat the
		// prefix.
		if (summaryPrefix == null) {
			CharSequence sum = super.getSummary();
			if (sum == null)
				summaryPrefix = "";
			else
				summaryPrefix = sum.toString() + ": ";
		}
		return summaryPrefix + getText();
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult)
			updateSummary();
	}

	protected void updateSummary() {
		setSummary(summaryPrefix + getText());
	}

	protected void setTextAndSummary(final String value) {
		setText(value);
		setSummary(summaryPrefix + value);
	}

	protected MyActivity getMyActivity() {
		// Treats the hosting context as a MyActivity, converted through CoreUtils.cast.
		return (MyActivity) CoreUtils.cast((Object) getContext());
	}
}
