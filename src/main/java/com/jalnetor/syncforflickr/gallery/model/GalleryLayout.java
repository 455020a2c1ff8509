/*
 * Chooses row metrics for the thumbnail grid, then runs the inherited row calculation. When a row
 * width is known and the first item has no resolutions, every item temporarily gets one shared
 * 10x10 size, metrics are derived from the row width, rows are computed, and each item's own list
 * is put back. Otherwise fixed dimensions are used.
 */
package com.jalnetor.syncforflickr.gallery.model;

import com.jalnetor.yura.adapters.list2.GalleryDimens;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.layout.RowsCalculator;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.holder.Holder;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class GalleryLayout extends RowsCalculator {

	final GalleryAdapter adapter;

	GalleryLayout(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public List<RowLayout> calcRows(Collection<? extends ItemsProvider> items, Holder<Integer> totalHeight) {

		// Only the first item is checked, so a mix of sized and unsized items follows whatever the
		// first one has.
		boolean useComputed = rowWidth > 0 && !hasSizes(items);

		List<List<Resolution>> own = CoreUtils.newList();
		if (useComputed) {
			// temporarily give every item the same square size
			List<Resolution> sizes = CoreUtils.asListCopy(new Resolution[] { new Resolution(10, 10) });
			for (ItemsProvider i : items) {
				own.add(i.getItems());
				((GalleryEntry) i).setSizes(sizes);
			}
			applyComputedLayout();
		} else {
			applyDefaultLayout();
		}

		List<RowLayout> rows = super.calcRows(items, totalHeight);

		// Restoring pairs lists with items by position, so the collection must iterate in the same
		// order as when the lists were saved.
		if (useComputed) {
			Iterator<List<Resolution>> it = own.iterator();
			for (ItemsProvider i : items) {
				((GalleryEntry) i).setSizes(it.next());
			}
		}

		return rows;
	}

	private void applyDefaultLayout() {
		setMinHeight(GalleryDimens.rowHeightHalf);
		setSpacing(GalleryDimens.rowHeightLarge);
		setThumbHeight(GalleryDimens.rowHeight);
	}

	/**
	 * Example: rowHeight 100 and rowWidth 1000 give height 180, count round(5.56)=6, width 166, so
	 * min height 116, spacing 215 and thumb height 166; count is kept at least 1 so the division
	 * cannot be by zero.
	 */
	private void applyComputedLayout() {
		float coeff = 1.8f;
		int height = (int) (GalleryDimens.rowHeight * coeff);
		int count = Math.max(1, Math.round((float) rowWidth / height));
		int width = rowWidth / count;

		setMinHeight((int) (width * 0.7f));
		setSpacing((int) (width * 1.3f));
		setThumbHeight(width);
	}

	private boolean hasSizes(Collection<? extends ItemsProvider> items) {
		ItemsProvider i = CoreUtils.firstOrNull(items);
		if (i == null)
			return false;
		List<Resolution> list = i.getItems();
		return CoreUtils.isNotEmpty(list);
	}

}
