/*
 * Gives a RelativeLayout a checked state kept by a CheckableState helper, and the Checkable
 * methods only forward to it. When the flag changes, the helper calls refreshDrawableState.
 * onCreateDrawableState below then asks for one spare slot and lets the helper append
 * state_checked using View's static mergeDrawableStates.
 */
package com.jalnetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that supports the "checkable" state.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
	private CheckableState state = new RelativeLayoutCheckState(this);

	public CheckableRelativeLayout(final Context context) {
		super(context);
	}

	public CheckableRelativeLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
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
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		// state is null while the superclass constructor runs, since field initializers run after
		// it; the spare slot then stays unused.
		if (state == null) {
			return drawableState;
		}
		return state.addCheckedState(drawableState);
	}

	class RelativeLayoutCheckState extends CheckableState {
		RelativeLayoutCheckState(View view) {
			super(view);
		}

		@Override
		protected void mergeCheckedState(int[] drawableState, int[] checkedState) {
			CheckableRelativeLayout.mergeDrawableStates(drawableState, checkedState);
		}
	}
}
