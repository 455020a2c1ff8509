/*
 * On a row click, dismisses the picker and passes the item at that position, together with the
 * position, to the dialog's callback.
 */
package com.jalnetor.yura.controls.listpicker;

import android.view.View;
import android.widget.AdapterView;

class ListPickerItemClickListener implements AdapterView.OnItemClickListener {
	final ListPickerDialog dialog;

	ListPickerItemClickListener(ListPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();

		ListPickerItem item = dialog.items.get(position);
		dialog.callback.onChoose(item, position);
	}
}
