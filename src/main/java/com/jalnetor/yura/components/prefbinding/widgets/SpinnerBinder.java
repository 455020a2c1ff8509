/*
 * Stores a Spinner's selected position as an int preference and restores it by position, so a
 * saved value points to the same item only while the adapter keeps its order.
 */
package com.jalnetor.yura.components.prefbinding.widgets;

import android.widget.Spinner;

import com.jalnetor.yura.commons.preferences.AppPreferences;

public class SpinnerBinder extends AbstractViewBinder<Spinner> {

	@Override
	protected void writeValue(Spinner v, String id, AppPreferences prefs) {
		writeSelection(v, id, prefs);
	}

	@Override
	protected void readValue(Spinner v, String id, AppPreferences prefs) {
		readSelection(v, id, prefs);
	}

	public SpinnerBinder() {
		super(Spinner.class);
	}

	protected void writeSelection(Spinner v, String id, AppPreferences prefs) {
		// getSelectedItemPosition gives -1 (AdapterView.INVALID_POSITION) when nothing is
		// selected, and that value is stored as is.
		prefs.getEditor().putInt(id, v.getSelectedItemPosition());
	}

	protected void readSelection(Spinner v, String id, AppPreferences prefs) {
		// A missing key yields -1, which is passed unchanged to setSelection.
		v.setSelection(prefs.getSharedPreferences().getInt(id, -1));
	}
}
