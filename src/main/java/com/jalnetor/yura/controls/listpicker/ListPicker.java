/*
 * Static entry points for a list-choice dialog. String resources or arrays become icon-less
 * ListPickerItems, and showItemList posts a ShowListPickerRunnable through ActivityUtils.runOnUi,
 * which creates and shows a ListPickerDialog with the callback.
 */
package com.jalnetor.yura.controls.listpicker;

import android.support.v4.app.FragmentActivity;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.callbacks.ChooseCallback;
import com.jalnetor.yura.commons.helpers.ActivityUtils;

import java.util.List;

public class ListPicker {
	private static final String TAG = "alert_dialog_list_picker";

	public static void showItemsRes(final FragmentActivity activity, int resId, ChooseCallback callback) {
		String[] items = ResourceHelper.getStringArray(resId);
		showItems(activity, items, callback);
	}

	public static final void showItems(final FragmentActivity activity, String[] textItems, ChooseCallback callback) {
		List<ListPickerItem> items = ListPickerItem.fromStrings(textItems);
		// The plain-string variants show no title.
		showItemList(activity, items, null, callback);
	}

	public static final void showItemList(final FragmentActivity activity, List<ListPickerItem> items, String title,
			ChooseCallback callback) {
		// The runnable captures every argument, so the dialog is built whenever runOnUi runs it.
		ActivityUtils.runOnUi(activity, new ShowListPickerRunnable(title, items, callback, activity));
	}
}
