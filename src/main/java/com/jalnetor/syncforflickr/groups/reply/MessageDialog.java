/*
 * Shows a message under the report_message title with a button bar. Any button click is passed to
 * a listener supplied by the caller, and the dialog then dismisses itself through
 * ConfirmClickListener.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.viewcontrols.GroupHeaderControls;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;
import com.jalnetor.yura.fragments.YDialogFragment;

public class MessageDialog extends YDialogFragment {

	private CharSequence message;
	private OnBarButtonClickListener buttonListener;
	private GroupHeaderControls controls;

	public MessageDialog() {
	}

	public MessageDialog(CharSequence message, OnBarButtonClickListener buttonListener) {
		this.message = message;
		this.buttonListener = buttonListener;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		setTitleRes(R.string.report_message);
		super.onActivityCreated(bundle);
		// Without a listener, as after recreation through the no-argument constructor, the dialog
		// closes instead of showing.
		if (buttonListener == null) {
			dismiss();
			return;
		}
		controls = new GroupHeaderControls(this);
		controls.titleView.setText(message);
		// The message is needed only until it is placed in the view, so the reference is dropped
		// here; onDestroy clears the remaining references.
		message = null;
		OnBarButtonClickListener listener = buttonListener;
		controls.buttonsBar.setOnBarButtonClickListener(
			new ConfirmClickListener(this, listener));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_info;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		buttonListener = null;
		message = null;
		controls = null;
	}
}
