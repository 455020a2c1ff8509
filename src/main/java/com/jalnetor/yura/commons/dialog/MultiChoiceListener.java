/*
 * Mirrors each checkbox toggle into the shared selection list.
 */
package com.jalnetor.yura.commons.dialog;

import android.content.DialogInterface;

import com.elmelia.holder.Holder;

import java.util.List;

class MultiChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {
	private final Holder<List<Integer>> arr;

	MultiChoiceListener(Holder<List<Integer>> arr) {
		this.arr = arr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (isChecked) {
			arr.value.add(which);
		} else {
			// Boxing makes remove drop the value: in [0, 2], unchecking 2 removes 2, not the
			// element at position 2.
			arr.value.remove(Integer.valueOf(which));
		}
	}
}
