/*
 * Shows a message with two labelled buttons and reports the chosen button's index to a callback
 * through ChoiceClickListener. Release drops the view and callback references.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.views.ThreeButtonDialog;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.dialogs.ActivityDialog;

public class ChoiceDialog extends ActivityDialog {
	ThreeButtonDialog views;
	BatchBlock<Integer> callback;
	private final View.OnClickListener clickListener = new ChoiceClickListener(this);

	/**
	 * The buttons array needs at least two entries: index 0 labels the positive button and index 1
	 * the neutral one.
	 */
	public ChoiceDialog(YActivity activity, String texts, String[] buttons, BatchBlock<Integer> callback) {
		super(activity);
		requestWindowFeature(1);
		setContentView(R.layout.choice_dialog);

		views = new ThreeButtonDialog(this, clickListener);
		views.messageView.setText(texts);
		views.positiveButton.setText(buttons[0]);
		views.neutralButton.setText(buttons[1]);

		this.callback = callback;
	}

	@Override
	protected void release() {
		super.release();
		views = null;
		callback = null;
	}
}
