/*
 * Reports the multi-choice result when a dialog button is pressed: the shared selection list on
 * positive (-1, BUTTON_POSITIVE), null on negative (-2), and nothing for other buttons.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jalnetor.commons.batch.BatchBlock;
import com.elmelia.holder.Holder;

import java.util.List;

class MultiChoiceResultListener implements OnClickListener {
	private final Holder<List<Integer>> arr;
	private final BatchBlock<List<Integer>> callback;

	MultiChoiceResultListener(BatchBlock<List<Integer>> callback,
			Holder<List<Integer>> arr) {
		this.callback = callback;
		this.arr = arr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback == null) {
			return;
		}

		if (which == -1) {
			// The list passed is the holder's own, in toggle order, not a copy.
			callback.process(arr.value);
		} else if (which == -2) {
			callback.process(null);
		}
	}
}
