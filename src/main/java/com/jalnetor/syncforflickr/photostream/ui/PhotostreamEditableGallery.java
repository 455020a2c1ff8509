/*
 * Extends the photostream gallery with an Ignore menu item that hands the names of the selected
 * entries to an AlbumCallback. It also sets an empty-state text that tells an empty input apart
 * from an input whose items did not end up shown.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import android.view.Menu;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.callbacks.AlbumCallback;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class PhotostreamEditableGallery extends PhotostreamGallery {

	private AlbumCallback albumCallback;

	public PhotostreamEditableGallery(GalleryAdapter adapter, SourceType source, String imagePrefix,
			AlbumCallback albumCallback) {
		super(adapter, source, imagePrefix);
		this.albumCallback = albumCallback;
	}

	@Override
	protected void addMenuItems(Menu menu) {
		super.addMenuItems(menu);

		MenuUtils.addMenuItem(menu, R.id.ignoreMenu, R.string.ignore, R.drawable.delete_menu, 6);
	}

	@Override
	protected boolean handleMenuItem(int menuItem) {
		boolean primaryHandled = super.handleMenuItem(menuItem);
		if (primaryHandled)
			return true;

		if (menuItem == R.id.ignoreMenu) {
			ignoreItems(getSelectedItems());
			return true;
		}

		return false;
	}

	@Override
	public void setItems(Collection<GalleryEntry> allItems) {
		// The input is measured before super.setItems runs. Example: five items passed in but none
		// shown gives the choose-remaining-photos text, while an empty input sets null as the
		// no-items text.
		boolean hasItems = CoreUtils.sizeOf(allItems) > 0;
		super.setItems(allItems);

		if (isEmpty()) {
			String errorText = hasItems ? ResourceHelper.getString(R.string.choose_remaining_photos) : null;
			getStatusBar().setNoItemsText(errorText);
		}
	}

	private void ignoreItems(List<GalleryEntry> selectedItems) {

		// Entries are reduced to a set of names, so duplicates collapse before the callback sees
		// them.
		Set<String> selectedIds = AdapterUtils.nameSet(selectedItems);
		albumCallback.onSelected(selectedIds);

	}

}
