/*
 * Input dialog that accepts only integers inside an inclusive range, which defaults to the whole
 * int range.
 */
package com.jalnetor.yura.controls.input;

import android.text.InputType;

import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.TypeUtils;

public class IntegerInputDialog extends InputDialog {

	private int minValue;
	private int maxValue;

	public IntegerInputDialog() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public IntegerInputDialog(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;

		int inputType = InputType.TYPE_CLASS_NUMBER;
		getEditText().setInputType(inputType);
	}

	@Override
	protected Object parseValue(String value) {
		return parseInteger(value);
	}

	protected Integer parseInteger(String text) {
		Integer value = TypeUtils.parseIntegerOr(text, (Integer) null);
		// Example: with range 1..10, input 11 fails the value > maxValue check, so the message
		// shows [1;10], null is returned and submit keeps the dialog open. Unparsable text yields
		// the null fallback and gets the same message.
		if (value == null
				|| value < minValue
				|| value > maxValue) {
			String message = "Value should be integer at interval [%d;%d]";
			Dialogs.showFormattedMessage(getYActivity(), message, minValue, maxValue);
			return null;
		}
		return value;
	}

}
