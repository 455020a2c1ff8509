/*
 * Builds and shows a single-choice list dialog backed by a ListAdapter, run as the Runnable that
 * Dialogs.showChoice posts through ActivityUtils.runOnUi. The one listener receives both item taps
 * and button presses.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.widget.ListAdapter;

import com.jalnetor.yura.commons.ResourceHelper;

class AdapterChoiceDialog implements Runnable {
	private final ListAdapter adapter;
	private final int selection;
	private final OnClickListener listener;
	private final Context context;
	private final int titleResID;

	AdapterChoiceDialog(Context context, ListAdapter adapter, int selection,
			OnClickListener listener, int titleResID) {
		this.context = context;
		this.adapter = adapter;
		this.selection = selection;
		this.listener = listener;
		this.titleResID = titleResID;

	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, null);
		builder.setSingleChoiceItems(adapter, selection, listener);
		Dialogs.applyButtons(builder, listener);

		// Title ids of zero or less, such as -1, leave the dialog untitled.
		if (titleResID > 0) {
			String title = ResourceHelper.getString(titleResID);
			builder.setTitle(title);
		}

		AlertDialog.Builder dialog = builder;
		dialog.create().show();

	}
}
