/*
 * TextWatcher bound to one field; it ignores the before and during callbacks and, after each
 * change, passes the field and its current text to the listener.
 */
package com.jalnetor.yura.commons.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class TextChangeWatcher implements TextWatcher {
	
	TextChangeWatcher(TextChangeBinder binder, TextChangeListener _loginFragment, EditText _editText) {
		this.binder = binder;
		listener = _loginFragment;
		editText = _editText;
	}

	final TextChangeBinder binder;
	private final TextChangeListener listener;
	private final EditText editText;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after the change is applied, so the listener sees the updated text.
		listener.onTextEdited(editText, editText.getText());
	}
}
