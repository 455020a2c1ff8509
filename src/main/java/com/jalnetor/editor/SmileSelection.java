package com.jalnetor.editor;

/**
 * The one selected cell of a grid (smileys or colours); -1 while none is.
 */
public class SmileSelection {

	private int selected = -1;

	public boolean isSelected(int position) {
		return selected == position;
	}

	public void select(int index) {
		selected = index;
	}
}
