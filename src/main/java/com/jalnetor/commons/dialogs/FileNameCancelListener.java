/*
 * Sends any cancel of the file-name dialog, including the Cancel button's, to the owner's
 * onCancelled hook.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

class FileNameCancelListener implements DialogInterface.OnCancelListener {

	final FileNameDialog owner;

	FileNameCancelListener(FileNameDialog p_owner) {
		owner = p_owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.onCancelled();
	}
}
