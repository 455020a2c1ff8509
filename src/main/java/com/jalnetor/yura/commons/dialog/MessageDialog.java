/*
 * Shows a message with a positive and a negative button, both wired to the same listener, whose
 * labels come from Dialogs.applyButtons and so switch to Yes/No when Dialogs.useYesNoLabels is
 * set.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

class MessageDialog implements Runnable {

	private final OnClickListener listener;
	private final CharSequence message;
	private final Context context;

	MessageDialog(Context context, CharSequence message, OnClickListener listener) {
		this.context = context;
		this.message = message;
		this.listener = listener;
	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, message);

		Dialogs.applyButtons(builder, listener);
		AlertDialog dialog = builder.create();

		dialog.show();
	}
}
