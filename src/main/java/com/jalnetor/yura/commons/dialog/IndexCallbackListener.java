/*
 * Turns a list-dialog click into a BatchBlock call carrying the item index.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jalnetor.commons.batch.BatchBlock;

class IndexCallbackListener implements OnClickListener {

	private final BatchBlock<Integer> callback;

	IndexCallbackListener(BatchBlock<Integer> callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback == null) {
			return;
		}

		// Item taps give indices from 0; -2 is DialogInterface.BUTTON_NEGATIVE, reported as null,
		// and other buttons are ignored.
		if (which >= 0) {
			callback.process(which);
		} else if (which == -2) {
			callback.process(null);
		}
	}
}
