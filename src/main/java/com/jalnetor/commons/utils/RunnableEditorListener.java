package com.jalnetor.commons.utils;

import android.view.KeyEvent;
import android.widget.TextView;

/** Runs an action when the keyboard's action key is pressed. */
class RunnableEditorListener implements TextView.OnEditorActionListener {
	private final Runnable action;

	RunnableEditorListener(Runnable action) {
		this.action = action;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			action.run();
		}
		return true;
	}
}
