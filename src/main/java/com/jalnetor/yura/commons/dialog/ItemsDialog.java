/*
 * Shows a plain, untitled item list with no buttons; a tap on an item passes the item's index to
 * the listener, and AlertDialog closes the dialog after such a tap.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

class ItemsDialog implements Runnable {

	private final OnClickListener listener;
	private final Context context;
	private final CharSequence[] items;

	ItemsDialog(Context context, CharSequence[] items, OnClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, null);

		builder.setItems(items, listener);

		builder.create().show();
	}
}
