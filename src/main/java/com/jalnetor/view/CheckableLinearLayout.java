/*
 * Adds a checked state to a LinearLayout by handing each Checkable call to a CheckableState
 * helper. A change of the flag makes the helper refresh the drawable state. That calls
 * onCreateDrawableState here, which appends state_checked, so drawable selectors on the layout
 * follow the flag.
 */
package com.jalnetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * LinearLayout that supports the "checkable" state.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	private CheckableState state = new LinearLayoutCheckState(this);

	public CheckableLinearLayout(final Context context) {
		super(context);
	}

	public CheckableLinearLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isChecked() {
		return state.isChecked();
	}

	@Override
	public void setChecked(final boolean checked) {
		state.setChecked(checked);
	}

	@Override
	public void toggle() {
		state.toggle();
	}

	@Override
	protected int[] onCreateDrawableState(final int extraSpace) {
		// The field is still null while the superclass constructor runs, because field
		// initializers run after it returns.
		if (state == null) {
			return super.onCreateDrawableState(extraSpace);
		}
		// Reserves one slot for state_checked, which the View's static mergeDrawableStates fills
		// when checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		return state.addCheckedState(drawableState);
	}

	class LinearLayoutCheckState extends CheckableState {
		LinearLayoutCheckState(View view) {
			super(view);
		}

		@Override
		protected void mergeCheckedState(int[] drawableState, int[] checkedState) {
			CheckableLinearLayout.mergeDrawableStates(drawableState, checkedState);
		}
	}
}
