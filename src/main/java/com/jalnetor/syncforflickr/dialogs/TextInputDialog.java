/*
 * Dialog that asks for a tag. setup reads the input and either shows an empty-tag toast, keeping
 * the dialog open, or passes the text to the callback and closes.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.app.Activity;
import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.views.EditTextDialog;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.jalnetor.yura.dialogs.ActivityDialog;

public class TextInputDialog extends ActivityDialog {
	EditTextDialog inputView;
	private BatchBlock<String> callback;
	private final View.OnClickListener clickListener = new TextInputClickListener(this);

	public TextInputDialog(Activity activity, BatchBlock<String> callback) {
		super(activity);
		this.callback = callback;
		setContentView(R.layout.entertext_dialog);
		setTitle(R.string.add_tag_title);

		inputView = new EditTextDialog(this, clickListener);
	}

	@Override
	protected void release() {
		super.release();
		// After release both references are null, so setup must not be reached once the dialog has
		// been released.
		callback = null;
		inputView = null;
	}

	final void setup() {
		String text = KeyboardUtils.getText(inputView.input);
		if (TextUtils2.isNullOrEmpty(text))
			Toasts.showToast(R.string.empty_tag);
		else {
			callback.process(text);
			dismiss();
		}
	}
}
