/*
 * Dialog list holder titled with the select string that exposes two clickable views. Both report
 * to one listener, which tells them apart by the clicked view.
 */
package com.jalnetor.syncforflickr.views;

import android.app.Dialog;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.list.DialogListHolder;

public class DualViewDialog extends DialogListHolder {

	public final View	primaryView, secondaryView;

	public DualViewDialog(Dialog dialog, View.OnClickListener listener) {
		super(dialog, R.string.select);

		primaryView = findViewWithClick(R.id.primaryView, listener);
		secondaryView = findViewWithClick(R.id.secondaryView, listener);
	}

}
