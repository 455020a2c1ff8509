/*
 * Handler for the remove confirmation dialog: the positive button removes the operation's current
 * target, using the activity given at construction; other buttons do nothing.
 */
package com.jalnetor.filebrowser.operations;

import android.content.DialogInterface;

import com.jalnetor.activity.MyActivity;

class RemoveClickListener implements DialogInterface.OnClickListener {

	final RemoveOperation operation;
	private final MyActivity activity;

	RemoveClickListener( RemoveOperation operation, MyActivity activity ) {
		this.operation = operation;
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		if (which == DialogInterface.BUTTON_POSITIVE) operation.removeObject( operation.target, activity );
	}
}
