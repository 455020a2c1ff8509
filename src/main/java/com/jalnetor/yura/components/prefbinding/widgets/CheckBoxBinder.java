/*
 * Stores a CheckBox's checked state as a boolean preference under the key built by the base class,
 * and restores it on load.
 */
package com.jalnetor.yura.components.prefbinding.widgets;

import android.widget.CheckBox;

import com.jalnetor.yura.commons.preferences.AppPreferences;

public class CheckBoxBinder extends AbstractViewBinder<CheckBox> {

	@Override
	protected void writeValue(CheckBox v, String id, AppPreferences prefs) {
		writeBox(v, id, prefs);
	}

	@Override
	protected void readValue(CheckBox v, String id, AppPreferences prefs) {
		readBox(v, id, prefs);
	}

	public CheckBoxBinder() {
		super(CheckBox.class);
	}

	protected void writeBox(CheckBox v, String id, AppPreferences prefs) {
		// The value is only queued on the editor; UiBinder.save commits after the whole tree has
		// been walked.
		prefs.getEditor().putBoolean(id, v.isChecked());
	}

	protected void readBox(CheckBox v, String id, AppPreferences prefs) {
		// A key that was never saved loads as false, so the box is unchecked rather than left as
		// it was.
		v.setChecked(prefs.getSharedPreferences().getBoolean(id, false));
	}
}
