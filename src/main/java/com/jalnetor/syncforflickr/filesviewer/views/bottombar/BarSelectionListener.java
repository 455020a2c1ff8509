/*
 * Decides what a button's selection change does to the bar. An enabled button opens the panel when
 * selected and collapses it when deselected. A disabled button only posts its position when no
 * panel is open or when it is type A; otherwise it collapses the panel.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import com.jalnetor.commons.batch.BatchBlock;

class BarSelectionListener implements BatchBlock<BottomButton> {

	BarSelectionListener(FilesViewerBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void process(BottomButton item) {
		if (item.enabled) {
			if (item.selected) {
				bar.postPosition(item.id);
				if (bar.selectedIndex == -1)
					bar.selectIndex(item.id);
			} else
				bar.hideBar(false, true);
		} else if (bar.selectedIndex == -1)
			bar.postPosition(item.id);
		else if (item.id == FilesViewerButtonsBar.SELECT_TYPE_A)
			bar.postPosition(item.id);
		else
			bar.hideBar(false, true);
	}

	final FilesViewerBottomBar bar;
}
