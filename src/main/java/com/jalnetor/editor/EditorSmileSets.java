/*
 * Builds the two smile sets shown by SmilesDialog as static objects, created once when the class
 * is first used. Each set gets its item list, a fresh SmileSelection and a tab icon taken from one
 * of its items. Because the sets are static, every adapter and dialog that uses them shares their
 * lists and selections, so a selection made in one dialog is still there the next time.
 */
package com.jalnetor.editor;

import com.jalnetor.R;

import java.util.ArrayList;
import java.util.List;

public class EditorSmileSets {

	/**
	 * These are initialised in textual order during class initialisation, so an exception inside a
	 * create method surfaces as an ExceptionInInitializerError on first use of the class.
	 */
	public static final SmileSet primarySmiles = createPrimarySet();
	public static final SmileSet secondarySmiles = createSecondarySet();

	private static SmileSet createPrimarySet() {
		SmileSet c = new SmileSet();
		c.items = primarySmileItems();
		// Each set has its own selection object, so picking an index in one tab does not mark the
		// same index in the other.
		c.selection = new SmileSelection();
		// The primary tab icon is the preview drawable of the first item, so this list must not be
		// empty.
		c.thumbnailId = c.items.get(0).previewId;
		return c;
	}

	private static SmileSet createSecondarySet() {
		SmileSet c = new SmileSet();
		c.items = secondarySmileItems();
		c.selection = new SmileSelection();
		// The secondary tab icon is the full image of the item at index 1, so this list needs at
		// least two items or class initialisation fails.
		c.thumbnailId = c.items.get(1).imageId;
		return c;
	}

	/**
	 * Pairs each of the 38 full images with its own preview drawable. List order is grid order, so
	 * selection index 0 means the first entry here.
	 */
	private static List<SmileItem> primarySmileItems() {
		List<SmileItem> c = new ArrayList<SmileItem>();
		c.add(new SmileItem(R.drawable.google_1_01, R.drawable.google_1_01_preview));
		c.add(new SmileItem(R.drawable.google_1_02, R.drawable.google_1_02_preview));
		c.add(new SmileItem(R.drawable.google_1_03, R.drawable.google_1_03_preview));
		c.add(new SmileItem(R.drawable.google_1_04, R.drawable.google_1_04_preview));
		c.add(new SmileItem(R.drawable.google_1_05, R.drawable.google_1_05_preview));
		c.add(new SmileItem(R.drawable.google_1_06, R.drawable.google_1_06_preview));
		c.add(new SmileItem(R.drawable.google_1_07, R.drawable.google_1_07_preview));
		c.add(new SmileItem(R.drawable.google_1_08, R.drawable.google_1_08_preview));
		c.add(new SmileItem(R.drawable.google_1_09, R.drawable.google_1_09_preview));
		c.add(new SmileItem(R.drawable.google_1_10, R.drawable.google_1_10_preview));
		c.add(new SmileItem(R.drawable.google_1_11, R.drawable.google_1_11_preview));
		c.add(new SmileItem(R.drawable.google_1_12, R.drawable.google_1_12_preview));
		c.add(new SmileItem(R.drawable.google_1_13, R.drawable.google_1_13_preview));
		c.add(new SmileItem(R.drawable.google_1_14, R.drawable.google_1_14_preview));
		c.add(new SmileItem(R.drawable.google_1_15, R.drawable.google_1_15_preview));
		c.add(new SmileItem(R.drawable.google_1_16, R.drawable.google_1_16_preview));
		c.add(new SmileItem(R.drawable.google_1_17, R.drawable.google_1_17_preview));
		c.add(new SmileItem(R.drawable.google_1_18, R.drawable.google_1_18_preview));
		c.add(new SmileItem(R.drawable.google_1_19, R.drawable.google_1_19_preview));
		c.add(new SmileItem(R.drawable.google_1_20, R.drawable.google_1_20_preview));
		c.add(new SmileItem(R.drawable.google_1_21, R.drawable.google_1_21_preview));
		c.add(new SmileItem(R.drawable.google_1_22, R.drawable.google_1_22_preview));
		c.add(new SmileItem(R.drawable.google_1_23, R.drawable.google_1_23_preview));
		c.add(new SmileItem(R.drawable.google_1_24, R.drawable.google_1_24_preview));
		c.add(new SmileItem(R.drawable.google_1_25, R.drawable.google_1_25_preview));
		c.add(new SmileItem(R.drawable.google_1_26, R.drawable.google_1_26_preview));
		c.add(new SmileItem(R.drawable.google_1_27, R.drawable.google_1_27_preview));
		c.add(new SmileItem(R.drawable.google_1_28, R.drawable.google_1_28_preview));
		c.add(new SmileItem(R.drawable.google_1_29, R.drawable.google_1_29_preview));
		c.add(new SmileItem(R.drawable.google_1_30, R.drawable.google_1_30_preview));
		c.add(new SmileItem(R.drawable.google_1_31, R.drawable.google_1_31_preview));
		c.add(new SmileItem(R.drawable.google_1_32, R.drawable.google_1_32_preview));
		c.add(new SmileItem(R.drawable.google_1_33, R.drawable.google_1_33_preview));
		c.add(new SmileItem(R.drawable.google_1_34, R.drawable.google_1_34_preview));
		c.add(new SmileItem(R.drawable.google_1_35, R.drawable.google_1_35_preview));
		c.add(new SmileItem(R.drawable.google_1_36, R.drawable.google_1_36_preview));
		c.add(new SmileItem(R.drawable.google_1_37, R.drawable.google_1_37_preview));
		c.add(new SmileItem(R.drawable.google_1_38, R.drawable.google_1_38_preview));
		return c;
	}

	/**
	 * Lists 20 images given only by their full drawable; SmileGridAdapter shows imageId whenever
	 * an item's previewId is 0.
	 */
	private static List<SmileItem> secondarySmileItems() {
		List<SmileItem> c = new ArrayList<SmileItem>();
		c.add(new SmileItem(R.drawable.google_2_01));
		c.add(new SmileItem(R.drawable.google_2_02));
		c.add(new SmileItem(R.drawable.google_2_03));
		c.add(new SmileItem(R.drawable.google_2_04));
		c.add(new SmileItem(R.drawable.google_2_05));
		c.add(new SmileItem(R.drawable.google_2_06));
		c.add(new SmileItem(R.drawable.google_2_07));
		c.add(new SmileItem(R.drawable.google_2_08));
		c.add(new SmileItem(R.drawable.google_2_09));
		c.add(new SmileItem(R.drawable.google_2_10));
		c.add(new SmileItem(R.drawable.google_2_11));
		c.add(new SmileItem(R.drawable.google_2_12));
		c.add(new SmileItem(R.drawable.google_2_13));
		c.add(new SmileItem(R.drawable.google_2_14));
		c.add(new SmileItem(R.drawable.google_2_15));
		c.add(new SmileItem(R.drawable.google_2_16));
		c.add(new SmileItem(R.drawable.google_2_17));
		c.add(new SmileItem(R.drawable.google_2_18));
		c.add(new SmileItem(R.drawable.google_2_19));
		c.add(new SmileItem(R.drawable.google_2_20));
		return c;
	}

}
