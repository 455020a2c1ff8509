/*
 * Stores an EditText's text as a string preference under the key built by the base class, and puts
 * it back into the field on load.
 */
package com.jalnetor.yura.components.prefbinding.widgets;

import android.widget.EditText;

import com.jalnetor.yura.commons.preferences.AppPreferences;
import com.jalnetor.yura.commons.text.KeyboardUtils;

public class EditTextBinder extends AbstractViewBinder<EditText> {

	@Override
	protected void writeValue(EditText v, String id, AppPreferences prefs) {
		writeText(v, id, prefs);
	}

	@Override
	protected void readValue(EditText v, String id, AppPreferences prefs) {
		readText(v, id, prefs);
	}

	public EditTextBinder() {
		super(EditText.class);
	}

	protected void writeText(EditText v, String id, AppPreferences prefs) {
		// The text is read through KeyboardUtils.getText and only queued on the editor; the commit
		// happens in UiBinder.save.
		prefs.getEditor().putString(id, KeyboardUtils.getText(v));
	}

	protected void readText(EditText v, String id, AppPreferences prefs) {
		// A missing key returns null, and TextView.setText(null) shows an empty field, so fields
		// that were never saved are cleared on load.
		v.setText(prefs.getSharedPreferences().getString(id, null));
	}
}
