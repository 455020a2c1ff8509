/*
 * Watches the file-name field and refreshes the dialog's OK button after every change.
 */
package com.jalnetor.commons.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

class FileNameWatcher implements TextWatcher {
	final FileNameDialog owner;

	FileNameWatcher(FileNameDialog p_owner) {
		owner = p_owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after the edit is applied, so getFileName sees the new text.
		owner.updateOkButton();
	}
}
