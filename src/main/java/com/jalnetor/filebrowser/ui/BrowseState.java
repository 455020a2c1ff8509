/*
 * Keeps a width that reset sets to 50 dp converted to pixels.
 */
package com.jalnetor.filebrowser.ui;

import com.jalnetor.filebrowser.utils.ViewUtils;

public class BrowseState {

	private int[] widths = new int[3];

	public void reset() {
		widths[0] = ViewUtils.dpToPx(50);
	}

	public int getWidth() {
		return widths[0];
	}

}
