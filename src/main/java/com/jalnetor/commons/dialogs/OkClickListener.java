/*
 * Handles OK in the file-name dialog by passing the trimmed name to the owner.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

	final FileNameDialog owner;

	OkClickListener(FileNameDialog p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is read at click time, not when the dialog opened.
		owner.onFileNameEntered(owner.getFileName());
	}
}
