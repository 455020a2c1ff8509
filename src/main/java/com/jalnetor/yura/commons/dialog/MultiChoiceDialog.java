/*
 * Shows a checklist with positive and negative buttons and an optional title, run on the UI thread
 * from Dialogs.showMultiChoice. Check toggles go to the multi-choice listener, which keeps the
 * shared selection list, and button presses go to the second listener, which reports that list.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;

import com.jalnetor.yura.commons.ResourceHelper;

class MultiChoiceDialog implements Runnable {
	private final OnMultiChoiceClickListener multiListener;
	private final CharSequence[] items;
	private final OnClickListener listener;
	private final Context context;
	private final int titleResID;
	private final boolean[] checked;

	MultiChoiceDialog(Context context, CharSequence[] items, boolean[] checked,
			OnMultiChoiceClickListener multiListener,
			OnClickListener listener, int titleResID) {
		this.context = context;
		this.items = items;
		this.checked = checked;
		this.multiListener = multiListener;
		this.listener = listener;
		this.titleResID = titleResID;

	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, null);
		// checked must have the same length as items; Dialogs builds it from the caller's selected
		// indices.
		builder.setMultiChoiceItems(items, checked, multiListener);
		Dialogs.applyButtons(builder, listener);

		if (titleResID > 0) {
			String title = ResourceHelper.getString(titleResID);
			builder.setTitle(title);
		}

		AlertDialog.Builder dialog = builder;
		dialog.create().show();

	}
}
