package com.jalnetor.editor;

/**
 * A smiley of the smileys dialog: its image and, where the set has one, a separate preview for the grid.
 */
public class SmileItem {

	public int imageId;
	public int previewId;

	public SmileItem(int imageId) {
		this(imageId, 0);
	}

	public SmileItem(int imageId, int previewId) {
		this.imageId = imageId;
		this.previewId = previewId;
	}
}
