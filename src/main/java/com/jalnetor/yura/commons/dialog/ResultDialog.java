/*
 * Shows a message with positive and negative buttons, then inserts a check box into the shown
 * dialog and hands that box to the CheckBoxClickListener wrapping the CheckCallback.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.widget.CheckBox;

import com.jalnetor.yura.commons.dialog.callbacks.CheckCallback;
import com.jalnetor.yura.commons.dialog.callbacks.listeners.CheckBoxClickListener;
import com.jalnetor.yura.commons.dialog.checkbox.CheckBoxInserter;

class ResultDialog implements Runnable {

	private final CharSequence message;
	private final Context context;
	private final int option;
	private final CheckCallback callback;

	ResultDialog(Context context, CharSequence message, CheckCallback callback, int option) {
		this.context = context;
		this.message = message;
		this.callback = callback;
		this.option = option;
	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, message);

		final CheckBoxClickListener listener = new CheckBoxClickListener(callback);

		Dialogs.applyButtons(builder, listener);
		AlertDialog dialog = builder.create();
		dialog.show();

		// The box is inserted only after show(), when the dialog's views exist; option is the
		// checkText value from Dialogs.showMessage, and the listener gets the box last, after both
		// buttons are wired to it.
		CheckBoxInserter inserter = new CheckBoxInserter();
		CheckBox checkBox = inserter.addCheckBox(dialog, message, option);
		listener.withCheckBox(checkBox);

	}

}
