package com.jalnetor.commons.utils;

import android.widget.Button;

public class ButtonTextUtils {

	/** Текст кнопки как есть, без перевода в заглавные буквы, который тема Material делает для кнопок. */
	public static void setText(Button button, CharSequence text) {
		button.setAllCaps(false);
		button.setText(text);
	}
}
