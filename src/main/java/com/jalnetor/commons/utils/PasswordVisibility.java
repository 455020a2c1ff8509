/*
 * Shows or masks an EditText's text by swapping its transformation method, and wires a CheckBox so
 * each click applies the box's new state. bindCheckBox sets the initial display from the box, then
 * installs a CheckBoxToggleListener around an EditTextVisibilityToggle.
 */
package com.jalnetor.commons.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.commons.events.BooleanListener;

public class PasswordVisibility {

	public static BooleanListener createPasswordToggle(EditText editText, boolean clearOnFirstToggle, boolean visible) {
		if (visible)
			showPassword(editText);
		else
			maskPassword(editText);

		return new EditTextVisibilityToggle(clearOnFirstToggle, editText);
	}

	public static void bindCheckBox(CheckBox chbTogglePassword, EditText editText, boolean clearOnFirstToggle) {
		BooleanListener booleanListener = createPasswordToggle(editText, clearOnFirstToggle,
				chbTogglePassword.isChecked());
		View.OnClickListener onClickListener = new CheckBoxToggleListener(booleanListener, chbTogglePassword);
		chbTogglePassword.setOnClickListener(onClickListener);
	}

	public static void maskPassword(TextView textView) {
		textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public static void showPassword(TextView textView) {
		// A null transformation method displays the raw text.
		textView.setTransformationMethod(null);
	}

	@SuppressWarnings("unused")
	private static void togglePassword(TextView textView) {
		// A null method counts as visible, so this masks the text; any other method, password or
		// not, is removed.
		if (textView.getTransformationMethod() == null)
			maskPassword(textView);
		else
			showPassword(textView);
	}

}
