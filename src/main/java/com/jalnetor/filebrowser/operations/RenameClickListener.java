/*
 * Button handler for the rename dialog: only the positive button calls RenameOperation.submit, and
 * other buttons just close the dialog.
 */
package com.jalnetor.filebrowser.operations;

import android.content.DialogInterface;

class RenameClickListener implements DialogInterface.OnClickListener {

	final RenameOperation operation;

	RenameClickListener( RenameOperation operation ) {
		this.operation = operation;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		if (which == DialogInterface.BUTTON_POSITIVE) operation.submit();
	}
}
