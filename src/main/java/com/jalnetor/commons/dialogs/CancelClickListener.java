/*
 * Handles the Cancel button of the file-name dialog.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final FileNameDialog owner;

	CancelClickListener(FileNameDialog p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel(), unlike dismiss(), fires the OnCancelListener, so FileNameCancelListener runs.
		dialog.cancel();
	}
}
