/*
 * Keeps one list screen's search state: the unfiltered base items, the filtered items gathered so
 * far, the query and the scroll position to restore. attach hooks up the SearchView listeners; a
 * submitted query runs a search whose pages ResultListener passes to buildFilteredItems, and
 * closing or an empty query restores the base items. A null filteredItems means no search result
 * is showing. refresh and finishSearch use host, so attach must come first.
 */
package com.jalnetor.syncforflickr.search;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;

import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.search.common.PageResultListener;
import com.jalnetor.syncforflickr.loaders.params.SearchMenu;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.cache.target.ViewTarget;
import com.elmelia.Converter;

import java.util.Collection;
import java.util.List;

public class SearchHelper<T extends Labeled> {

	SearchHost<T> host;
	public int filterId;
	private SearchMenu searchMenu;
	private PageResultListener<T> changeListener = new ResultListener<T>(this);
	private final SearchView.OnQueryTextListener queryListener = new QueryTextListener(this);
	private final SearchView.OnCloseListener closeListener = new CloseListener(this);
	private String query;
	private Collection<T> baseItems;
	Collection<T> filteredItems;
	private int scrollPosition;
	private final Converter<T, String> textProvider = new ItemLabelProvider<T>(this);

	public void attach(AppCompatActivity context, Menu menu, MenuInflater inflater, SearchHost<T> host) {
		// Queried before host is assigned; a null task means no search menu is created and the
		// listeners stay unregistered.
		boolean enableSearch = host.getSearch() != null;
		this.host = host;
		if (enableSearch) {
			searchMenu = new SearchMenu(context, menu, inflater);
			searchMenu.searchView.setOnQueryTextListener(queryListener);
			searchMenu.searchView.setOnCloseListener(closeListener);
			showItems(filteredItems == null ? baseItems : filteredItems);
		}
	}

	public void detach() {
		host = null;
		searchMenu = null;
	}

	public void reset() {
		baseItems = null;
		scrollPosition = 0;
		filteredItems = null;
	}

	public void showItems(Collection<T> targets) {
		// Reference check: re-showing the current filtered collection, as attach does while a
		// search is active, leaves baseItems untouched.
		if (targets != filteredItems) {
			setBaseItems(targets);
		}
		if (searchMenu != null) {
			searchMenu.searchItem.setVisible(targets != null && !ViewTarget.attached);
		}
	}

	public void setBaseItems(Collection<T> items) {
		baseItems = items;
	}

	public List<T> filterList(List<T> items) {
		List<T> targets = CoreUtils.newArrayList(items);
		CoreUtils.extractMatching(targets, textProvider);
		return targets;
	}

	public boolean hasFilter() {
		return filteredItems != null;
	}

	public Collection<T> getFilteredItems() {
		return filteredItems;
	}

	public Collection<T> getBaseItems() {
		return baseItems;
	}

	public void refresh() {
		AppServices.runSearch(host.getSearch(), baseItems, changeListener, filterId, query, filteredItems);
		// Null means this is the first page of a new query, so the current scroll position is
		// saved for finishSearch and the screen shows loading.
		if (filteredItems == null) {
			ListScreen screen = host.getProgress();
			scrollPosition = screen.getListView().getFirstVisiblePosition();
			screen.setState(ViewState.loading);
		}
	}

	void applyQuery(String newQuery) {
		if (CoreUtils.isEmptyString(newQuery)) {
			finishSearch();
		} else {
			// Cleared before refresh so refresh saves the scroll position and the first result
			// page replaces, rather than extends, the shown list.
			filteredItems = null;
			query = newQuery;
			refresh();
		}
	}

	final void finishSearch() {
		host.setItems(baseItems);
		filteredItems = null;
		host.getProgress().getListView().setSelection(scrollPosition);
		host.refreshIfEmpty();
	}

	public Collection<T> buildFilteredItems(List<T> more) {
		if (host == null) {
			return null;
		}
		Collection<T> items = filteredItems;
		// Results accumulate: the previous filtered items are joined with the new page and the
		// whole list is filtered again.
		filteredItems = filterList(CoreUtils.concatLists(items, more));
		return filteredItems;
	}

}
