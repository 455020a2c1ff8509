/*
 * Shows a message with one OK button and runs the same ActionCallback whether the user presses OK
 * or cancels the dialog. The OK press goes through PositiveClickListener and cancellation through
 * CancelClickListener; there is no negative button.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.callbacks.ActionCallback;

class CancelableMessageDialog implements Runnable {

	private final ActionCallback callback;
	private final CharSequence text;
	private final Context context;

	CancelableMessageDialog(Context context, CharSequence text,
			ActionCallback callback) {
		this.context = context;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void run() {
		Builder builder = Dialogs.createBuilder(context, text);

		DialogInterface.OnClickListener positive = new PositiveClickListener(this, callback);
		builder.setPositiveButton(ResourceHelper.getOkLabel(), positive);

		// Without this listener, closing the dialog by the back key would skip the callback.
		DialogInterface.OnCancelListener onCancelListener = new CancelClickListener(this, callback);
		builder.setOnCancelListener(onCancelListener);

		AlertDialog.Builder dialog = builder;
		dialog.create().show();
	}
}
