/*
 * Before each text change, unless its UndoManager is suspended or replaying, opens or deepens a
 * batch and records the text about to be replaced; the other callbacks do nothing.
 */
package com.jalnetor.editor.undo;

import android.text.Editable;
import android.text.TextWatcher;

class BeforeChangeWatcher implements TextWatcher {
	final UndoManager owner;

	BeforeChangeWatcher(UndoManager __owner) {
		owner = __owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (!owner.suspended && !owner.applying) {
			owner.beginBatch();
			owner.recordBeforeChange(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
