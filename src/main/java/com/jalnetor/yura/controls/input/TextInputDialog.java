/*
 * Input dialog whose result is the entered text itself, unchanged, since submit already stops on
 * blank text before parsing.
 */
package com.jalnetor.yura.controls.input;

import com.jalnetor.yura.controls.input.result.ResultListener;

public class TextInputDialog extends InputDialog {

	public TextInputDialog() {
	}

	public TextInputDialog(ResultListener resultListener) {
		super(resultListener);
	}

	@Override
	protected Object parseValue(String text) {
		return parseString(text);
	}

	protected String parseString(String text) {
		return text;
	}

}
