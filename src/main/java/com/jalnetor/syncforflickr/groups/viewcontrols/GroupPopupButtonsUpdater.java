/*
 * Runnable that puts every popup button into compact mode when the given bar width is smaller than
 * the width needed to show all buttons, and takes them out of it otherwise.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import com.jalnetor.yura.controls.buttons.ShrinkTintImageButton;

class GroupPopupButtonsUpdater implements Runnable {

	final GroupPopupControl popup;
	private final int width;

	GroupPopupButtonsUpdater(GroupPopupControl popup, int width) {
		this.popup = popup;
		this.width = width;
	}

	@Override
	public void run() {
		// Example: a bar width of 600 against a contentWidth of 720 gives compact true; 800 gives
		// false.
		boolean compact = width < popup.contentWidth;
		for (ShrinkTintImageButton button : popup.buttons) {
			button.setCompact(compact);
		}
	}
}
