/*
 * Opens the menu's overflow popup anchored on the view it was built with, ignoring the clicked
 * view.
 */
package com.jalnetor.commons.overflow;

import android.view.View;

class OverflowClickListener implements View.OnClickListener {
	final OverflowMenu menu;
	private final View anchor;

	OverflowClickListener(OverflowMenu menu, View anchor) {
		this.menu = menu;
		this.anchor = anchor;
	}

	@Override
	public void onClick(View v) {
		menu.showOverflow(anchor);
	}
}
