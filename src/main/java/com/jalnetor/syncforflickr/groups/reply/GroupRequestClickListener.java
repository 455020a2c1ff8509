/*
 * Sends every button bar click to GroupRequestDialog.submit, whichever button type was pressed, so
 * the dialog itself decides whether to close.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.view.View;

import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

class GroupRequestClickListener implements OnBarButtonClickListener {

	final GroupRequestDialog dialog;

	GroupRequestClickListener(GroupRequestDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onBarButtonClick(View view, ButtonType which) {
		dialog.submit();
	}
};
