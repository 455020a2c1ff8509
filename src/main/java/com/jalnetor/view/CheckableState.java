/*
 * Keeps one checked flag for a view and, when it changes, asks the view to rebuild its drawable
 * state. Subclasses supply the array merge that addCheckedState uses, which writes into the passed
 * array in place.
 */
package com.jalnetor.view;

import android.view.View;

/**
 * Checkable state for a generic View.
 */
public abstract class CheckableState {
	private View view;

	public CheckableState(View view) {
		this.view = view;
	}	

	private static final int[] CHECKED_STATE_SET = {
	        android.R.attr.state_checked
	};

	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Skipping equal values avoids needless drawable refreshes.
		if (this.checked != checked) {
			this.checked = checked;
			view.refreshDrawableState();
		}
	}

	public void toggle() {
		setChecked(!this.checked);
	}

	public int[] addCheckedState(int[] drawableState) {
		if (isChecked()) {
	        mergeCheckedState(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
	
	protected abstract void mergeCheckedState(int[] drawableState, int[] checkedState);
}
