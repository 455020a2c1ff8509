/*
 * Dialog button listener that, for any button, shows a fixed message through Dialogs.showMessage
 * using the Context captured at construction; the dialog and button index are ignored.
 */
package com.jalnetor.commons.utils;

import android.content.Context;
import android.content.DialogInterface;

class ContextClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final String text;

	ContextClickListener(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Dialogs.showMessage(context, text);
	}

}
