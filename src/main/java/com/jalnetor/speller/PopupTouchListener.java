/*
 * Hands every touch on the EditText to the popup's span hit test and returns false, so the
 * EditText still handles the touch itself.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class PopupTouchListener implements View.OnTouchListener {
	final SuggestionPopup popup;

	PopupTouchListener(SuggestionPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TextView view = (TextView) v;
		popup.onTextTouched(view, event);
		return false;
	}
}
