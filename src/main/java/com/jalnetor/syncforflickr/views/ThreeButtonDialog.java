/*
 * Dialog holder with a message view and three buttons. All four views report to the same click
 * listener, so a tap on the message also reaches it.
 */
package com.jalnetor.syncforflickr.views;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.base.DialogHolder;

public class ThreeButtonDialog extends DialogHolder {

	public final TextView	messageView;
	public final Button		positiveButton, neutralButton, negativeButton;

	public ThreeButtonDialog(Dialog dialog, View.OnClickListener listener) {
		super(dialog);

		messageView = (TextView) findViewWithClick(R.id.message, listener);
		positiveButton = (Button) findViewWithClick(R.id.positiveChoice, listener);
		neutralButton = (Button) findViewWithClick(R.id.neutralChoice, listener);
		negativeButton = (Button) findViewWithClick(R.id.negativeButton, listener);
	}

}
