/*
 * Lets the popup's list consume the menu key on release when dismissOnMenu is set. Every other
 * key, and the menu key press itself, returns false so normal handling continues.
 */
package com.jalnetor.commons.overflow;

import android.view.KeyEvent;
import android.view.View;
import com.jalnetor.commons.popup.MyPopupWindow;

class PopupKeyListener implements View.OnKeyListener {
	private final boolean dismissOnMenu;
	private final MyPopupWindow popup;

	PopupKeyListener(boolean dismissOnMenu, MyPopupWindow popup) {
		this.dismissOnMenu = dismissOnMenu;
		this.popup = popup;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP &&
				keyCode == KeyEvent.KEYCODE_MENU && dismissOnMenu) {
			popup.r();
			return true;
		} else {
			return false;
		}
	}
}
