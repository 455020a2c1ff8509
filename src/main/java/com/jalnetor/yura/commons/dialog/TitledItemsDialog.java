/*
 * Shows a list of items with an optional title and no buttons; a tap passes the item index to the
 * listener, which Dialogs.showChoice builds around a BatchBlock.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

class TitledItemsDialog implements Runnable {

	private final CharSequence title;
	private final CharSequence[] items;
	private final OnClickListener listener;
	private final Context context;

	TitledItemsDialog(Context context, CharSequence title, CharSequence[] items,
	                  OnClickListener listener) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, null);
		// A null title, the default from the shorter showChoice overload, leaves the header off.
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setItems(items, listener);
		builder.create().show();
	}
}
