/*
 * Shows a single-choice radio list with positive and negative buttons, backing the deprecated
 * Dialogs.showChoice for string arrays.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.jalnetor.yura.commons.ResourceHelper;

class SingleChoiceDialog implements Runnable {
	private final int selection;
	private final CharSequence[] items;
	private final OnClickListener listener;
	private final Context context;
	private final int titleResID;

	SingleChoiceDialog(Context context, CharSequence[] items, int selection,
	                   OnClickListener listener, int titleResID) {
		this.context = context;
		this.items = items;
		this.selection = selection;
		this.listener = listener;
		this.titleResID = titleResID;

	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, null);
		// The same listener gets item taps (which of 0 or more) and button presses (negative
		// which), so it has to tell them apart by that index.
		builder.setSingleChoiceItems(items, selection, listener);
		Dialogs.applyButtons(builder, listener);

		// A title id of zero or below, as the -1 from showSingleChoice, leaves the title off.
		if (titleResID > 0) {
			String title = ResourceHelper.getString(titleResID);
			builder.setTitle(title);
		}

		AlertDialog.Builder dialog = builder;
		dialog.create().show();

	}
}
