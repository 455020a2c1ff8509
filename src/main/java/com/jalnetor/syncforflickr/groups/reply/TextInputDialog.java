/*
 * Shows a title built from the given text and reports the user's answer through a BatchBlock: the
 * entered text on the positive button, null on the negative button or when dismissed otherwise.
 * The callback is cleared after a successful send and in onDestroy, which stops onDismiss from
 * reporting a cancel afterwards.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.viewcontrols.TitleBarControls;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarListener;
import com.jalnetor.yura.fragments.YDialogFragment;

public class TextInputDialog extends YDialogFragment {
	private String text;
	private BatchBlock<String> callback;
	private TitleBarControls titleBarControls;
	private final ButtonsBarListener buttonsListener = new TextInputDialogButtonListener(this);

	/**
	 * Used when the fragment is recreated without arguments; with no callback, onActivityCreated
	 * dismisses it at once.
	 */
	public TextInputDialog() {
	}

	public TextInputDialog(String text, BatchBlock<String> callback) {
		super();
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Null here means there is nothing to report to, so the dialog closes without building its
		// controls.
		if (callback == null) {
			dismiss();
			return;
		}

		titleBarControls = new TitleBarControls(this);
		titleBarControls.titleView.setText(ResourceHelper.getFormattedString(R.string.geo_location_confirmation, text));
		titleBarControls.buttonsBar.setOnBarButtonClickListener(buttonsListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dlg_add_location;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		callback = null;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A callback still set here means no text was delivered, so the dismissal counts as a
		// cancel.
		super.onDismiss(dialog);
		if (callback != null) {
			callback.process(null); // cancel
		}
	}

	void onButtonClicked(ButtonType type) {
		if (type == ButtonType.negative) {
			callback.process(null); // cancel
			dismiss();
		} else {
			String text = KeyboardUtils.getText(titleBarControls.queryField);
			// Blank text leaves the dialog open after alertIfBlank warns, and the callback is not
			// called.
			if (Dialogs.alertIfBlank(getActivity(), text)) {
				return;
			}
			callback.process(text);
			// Cleared before dismiss so onDismiss does not follow the text with a cancel.
			callback = null;
			dismiss();
		}
	}

}
