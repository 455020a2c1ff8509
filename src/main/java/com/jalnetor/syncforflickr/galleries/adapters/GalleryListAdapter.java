/*
 * Shows a paged list of a user's galleries with an optional search menu that can filter the loaded
 * items. A SearchHelper is created lazily in createMenu and then gets the items from every
 * setItems call. While it reports a filtered result, hasSelection blocks loadMore, so paging stops
 * until the filter is cleared. reload2 and initSelection reset or detach the helper so it never
 * holds stale results.
 */
package com.jalnetor.syncforflickr.galleries.adapters;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalnetor.syncforflickr.galleries.GalleryViewActivity;
import com.jalnetor.syncforflickr.galleries.paging.GalleryAdapter;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.search.AdapterSearchHost;
import com.jalnetor.syncforflickr.search.SearchHelper;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public class GalleryListAdapter extends DataListAdapter<Gallery2> {

	/**
	 * Stays null until createMenu runs, so every use below checks for null first.
	 */
	private SearchHelper<Gallery2> menuController;
	/**
	 * True only while the helper has a non-null filtered list; loadMore reads it.
	 */
	private boolean hasSelection;

	public GalleryListAdapter(ListScreen screen, String userId) {
		// The config is set on the next line instead; subclasses can replace it again after this
		// constructor returns.
		super(screen, null);
		setConfig(new GalleryAdapter(userId));
	}

	@Override
	protected void onItemBound(View view, int position, Gallery2 item) {
		// Each bound item launches GalleryViewActivity for that gallery.
		GalleryViewActivity.start(getActivity(), item);
	}

	@Override
	public void reload2() {
		// Clears the search state first, so the reloaded items are not filtered by an old query.
		if (menuController != null)
			menuController.reset();
		super.reload2();
	}

	@Override
	public void initSelection() {
		super.initSelection();
		if (menuController != null)
			menuController.detach();
	}

	public void createMenu(Menu menu, MenuInflater inflater) {
		if (menuController == null)
			menuController = new SearchHelper<Gallery2>();
		menuController.attach(getActivity(), menu, inflater, new AdapterSearchHost(this));
	}

	@Override
	public void setItems(Collection<Gallery2> items) {
		super.setItems(items);
		if (menuController != null) {
			menuController.showItems(items);
			// Recomputed on every batch, so clearing the filter lets paging resume.
			hasSelection = menuController.getFilteredItems() != null;
		}
	}

	@Override
	protected boolean loadMore() {
		// While a filter is active, the adapter reports that no more pages will load.
		return hasSelection ? false : super.loadMore();
	}
}
