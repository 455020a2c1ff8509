package com.jalnetor.editor;

import java.util.List;

/**
 * One tab of smiles: its icon, its items and the positions marked as selected.
 */
public class SmileSet {

	public int thumbnailId;
	public List<SmileItem> items;

	public SmileSelection selection;

}
