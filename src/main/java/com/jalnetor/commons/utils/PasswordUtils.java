package com.jalnetor.commons.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordUtils {

	/** Флажок «показать пароль»: отмеченный показывает текст пароля, снятый — прячет. */
	public static void bindShowPassword(CompoundButton showPassword, final EditText passwordField, boolean shown) {
		showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showPassword(passwordField, isChecked);
			}
		});
		showPassword.setChecked(shown);
		showPassword(passwordField, shown);
	}

	static void showPassword(EditText passwordField, boolean shown) {
		int selection = passwordField.getSelectionEnd();
		passwordField.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		if (selection >= 0)
			passwordField.setSelection(selection);
	}
}
