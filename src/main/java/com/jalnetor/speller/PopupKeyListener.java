/*
 * Installed on the EditText while a popup is open: Back dismisses the popup and is consumed, while
 * other keys pass on.
 */
package com.jalnetor.speller;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
	final SuggestionPopup popup;

	PopupKeyListener(SuggestionPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popup.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
