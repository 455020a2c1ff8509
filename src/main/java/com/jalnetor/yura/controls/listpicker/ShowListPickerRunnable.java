/*
 * Carries the arguments for a list picker so that it can create and show a ListPickerDialog later,
 * when the runnable runs. The dialog is added under the tag "alert_dialog_list_picker", the same
 * string as ListPicker.TAG.
 */
package com.jalnetor.yura.controls.listpicker;

import android.support.v4.app.FragmentActivity;

import com.jalnetor.yura.commons.dialog.callbacks.ChooseCallback;

import java.util.List;

class ShowListPickerRunnable implements Runnable {
	private final String title;
	private final List items;
	private final ChooseCallback callback;
	private final FragmentActivity activity;

	ShowListPickerRunnable(String title, List items, ChooseCallback callback, FragmentActivity activity) {
		this.title = title;
		this.items = items;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		new ListPickerDialog(title, items, callback)//
				.show(activity.getSupportFragmentManager(), "alert_dialog_list_picker");
	}
}
