/*
 * Shows a message with a single OK button; Dialogs.showMessage2 posts it to the UI thread. It does
 * not use applyButtons, so it neither reads nor clears the Yes/No flag.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.jalnetor.yura.commons.ResourceHelper;

class PositiveMessageDialog implements Runnable {

	private final OnClickListener listener;
	private final CharSequence message;
	private final Context context;

	PositiveMessageDialog(Context context, CharSequence message, OnClickListener listener) {
		this.context = context;
		this.message = message;
		this.listener = listener;

	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, message);
		// A null listener still gives an OK button that just closes the dialog.
		builder.setPositiveButton(ResourceHelper.getOkLabel(), listener);

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
