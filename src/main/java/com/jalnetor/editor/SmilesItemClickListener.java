/*
 * Forwards a tap on a smile cell to SmilesDialog.onSmileSelected with the cell's position, which
 * records the pick and closes the dialog.
 */
package com.jalnetor.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SmilesItemClickListener implements OnItemClickListener {

	final SmilesDialog dialog;

	SmilesItemClickListener(SmilesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.onSmileSelected(position);

	}

}
