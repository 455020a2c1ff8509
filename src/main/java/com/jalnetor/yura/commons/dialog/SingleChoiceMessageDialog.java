/*
 * Shows a single-choice list with optional title and message, two buttons from applyButtons and
 * one listener for both taps and presses, as posted by Dialogs.showChoice with a BatchBlock
 * callback.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

class SingleChoiceMessageDialog implements Runnable {

	private final CharSequence[] items;
	private final OnClickListener listener;
	private final Context context;
	private final int selection;
	private final CharSequence title;
	private final CharSequence message;

	SingleChoiceMessageDialog(Context context, CharSequence[] items,
	                          int selection, OnClickListener listener, CharSequence title,
	                          CharSequence message) {
		this.context = context;
		this.items = items;
		this.selection = selection;
		this.listener = listener;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		// The message is set only after the list and buttons, through the builder's own
		// setMessage, so a null message simply leaves it unset.
		Builder builder = Dialogs.createBuilder(context, null);
		builder.setSingleChoiceItems(items, selection, listener);
		Dialogs.applyButtons(builder, listener);

		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}

		AlertDialog.Builder dialog = builder;
		dialog.create().show();

	}
}
