/*
 * Forwards a click on the inner button to the caller's listener, passing the owning
 * JoinGroupStatusButton as the clicked view; a null listener makes clicks do nothing.
 */
package com.jalnetor.syncforflickr.groups.views;

import android.view.View;

class StatusButtonClickListener implements View.OnClickListener {
	private final View.OnClickListener listener;
	final JoinGroupStatusButton button;

	StatusButtonClickListener(final JoinGroupStatusButton button, final View.OnClickListener listener) {
		this.button = button;
		this.listener = listener;
	}

	@Override
	public void onClick(final View v) {
		if (listener != null) {
			listener.onClick(button);
		}
	}
}
