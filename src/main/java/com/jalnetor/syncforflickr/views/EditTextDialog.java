/*
 * Dialog holder with a text input and positive and negative buttons. Both buttons report to one
 * shared listener. The input gets no listener and is read through the public field.
 */
package com.jalnetor.syncforflickr.views;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.base.DialogHolder;

public class EditTextDialog extends DialogHolder {

	public final EditText	input;
	public final Button		positiveButton, negativeButton;

	public EditTextDialog(Dialog dialog, View.OnClickListener listener) {
		super(dialog);

		input = (EditText) findView(R.id.input);
		positiveButton = (Button) findViewWithClick(R.id.positiveButton, listener);
		negativeButton = (Button) findViewWithClick(R.id.negativeButton, listener);
	}

}
