/*
 * Turns a click on a button cell into a selection change. The cell's tag supplies its
 * BottomButton, clicks are ignored until the bar has a listener, and toggle then reports the
 * change.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

class ButtonClickListener implements View.OnClickListener {

	ButtonClickListener(FilesViewerButtonsBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View view) {
		if (bar.listener == null)
			return;
		BottomButton sender = CoreUtils.cast(view.getTag());
		// Type A is forced to selected first, so the toggle always reports it as deselected. Any
		// other button clears the rest, which keeps at most one selected.
		if (sender.id == FilesViewerButtonsBar.SELECT_TYPE_A)
			sender.selected = true;
		else
			for (BottomButton iButton : bar.buttons)
				if (iButton != sender)
					iButton.selected = false;
		bar.toggle(sender);
	}

	final FilesViewerButtonsBar bar;
}
