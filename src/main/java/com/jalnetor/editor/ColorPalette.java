package com.jalnetor.editor;

/**
 * The colours of a colour grid, in the order of its cells.
 */
public class ColorPalette {

	public int[] colors;

	public ColorPalette(int... colors) {
		this.colors = colors;
	}
}
