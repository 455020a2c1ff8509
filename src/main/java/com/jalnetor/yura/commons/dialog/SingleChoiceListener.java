/*
 * Remembers the last tapped radio item and reports it to the BatchBlock on OK, or null on the
 * negative button.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jalnetor.commons.batch.BatchBlock;

class SingleChoiceListener implements OnClickListener {

	private final BatchBlock<Integer> callback;
	private int selectedIndex;

	SingleChoiceListener(BatchBlock<Integer> callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback == null) {
			return;
		}

		if (which >= 0) {
			selectedIndex = which;
		} else if (which == -1) {
			// On OK the list's checked position wins over the last tap; with nothing checked it
			// falls back to selectedIndex, which starts at 0, so OK with no choice reports 0.
			if (dialog instanceof AlertDialog) {
				int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
				if (checked >= 0) {
					selectedIndex = checked;
				}
			}
			callback.process(selectedIndex);
		} else if (which == -2) {
			callback.process(null);
		}
	}
}
