package com.jalnetor.editor.undo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Closes the undo batch that {@link BeforeChangeWatcher} opened for the change.
 */
class AfterChangeWatcher implements TextWatcher {
	final UndoManager owner;

	AfterChangeWatcher(UndoManager __owner) {
		owner = __owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!owner.suspended && !owner.applying) {
			owner.endBatch();
		}
	}
}
