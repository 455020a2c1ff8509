/*
 * Forwards a check box click to a BooleanListener with the box's checked state. A CheckBox toggles
 * itself before its click listener runs, so the value passed is already the new state.
 */
package com.jalnetor.commons.utils;

import android.view.View;
import android.widget.CheckBox;

import com.jalnetor.commons.events.BooleanListener;

class CheckBoxToggleListener implements View.OnClickListener {

	private final BooleanListener toggle;
	private final CheckBox checkBox;

	CheckBoxToggleListener(BooleanListener toggle, CheckBox checkBox) {
		this.toggle = toggle;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		toggle.onToggled(checkBox.isChecked());
	}
}
