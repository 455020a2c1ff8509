/*
 * Switches an EditText between masked and plain display each time it is told the new state, and
 * can wipe the field once on the first toggle.
 */
package com.jalnetor.commons.utils;

import android.widget.EditText;

import com.jalnetor.commons.events.BooleanListener;

class EditTextVisibilityToggle implements BooleanListener {

	private final boolean clearOnFirstToggle;
	boolean cleared;
	private final EditText editText;

	EditTextVisibilityToggle(boolean clearOnFirstToggle, EditText editText) {
		this.clearOnFirstToggle = clearOnFirstToggle;
		this.editText = editText;
		cleared = false;
	}

	@Override
	public void onToggled(boolean on) {
		// cleared becomes true on the first call, so the text is wiped at most once per instance.
		if (clearOnFirstToggle && !cleared) {
			cleared = true;
			editText.setText("");
		}
		// The selection is read before the transformation change and reapplied after it, so the
		// cursor stays where the user left it.
		int selectionStart = editText.getSelectionStart();
		int selectionEnd = editText.getSelectionEnd();
		if (on)
			PasswordVisibility.showPassword(editText);
		else
			PasswordVisibility.maskPassword(editText);
		editText.setSelection(selectionStart, selectionEnd);
		editText.requestFocus();
	}

}
