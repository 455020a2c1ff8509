/*
 * Button handler for the create-folder dialog: only the positive button calls
 * CreateFolderOperation.submit, and other buttons do nothing here.
 */
package com.jalnetor.filebrowser.operations;

import android.content.DialogInterface;

class CreateFolderClickListener implements DialogInterface.OnClickListener {

	final CreateFolderOperation operation;

	CreateFolderClickListener( CreateFolderOperation operation ) {
		this.operation = operation;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		if (which == DialogInterface.BUTTON_POSITIVE) operation.submit();
	}
}
