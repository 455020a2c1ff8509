/*
 * List adapter of Groups that works together with a SearchHelper. The first load waits until
 * setupMenu has attached the helper, and every reload2 also resets the search. setItems feeds each
 * new list to the search and records whether a filtered view is showing, which decides whether
 * loadMore pages the source or refreshes the search. filter and startLoadTask use the helper, so
 * setupMenu must run before either of them.
 */
package com.jalnetor.syncforflickr.groups.adapters;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalnetor.syncforflickr.groups.GroupViewActivity;
import com.jalnetor.syncforflickr.groups.actions2.GroupListPresenter;
import com.jalnetor.syncforflickr.groups.lists.adapters.GroupListAdapter;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.search.SearchHelper;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.commons.holders.list.ViewState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupsAdapter extends DataListAdapter<Group> {

	public GroupsAdapter(final ListScreen aHost) {
		super(aHost, new ArrayList<Group>());
		getHost().setState(ViewState.loading);
		setConfig(new GroupListAdapter());
		initSelection();
		getHost().getMoreLayout().setVisible(false);
	}

	private SearchHelper<Group> searchController;
	private boolean searchActive;
	private boolean needsLoad = true;

	@Override
	public void reload2() {
		searchController.reset();
		super.reload2();
	}

	@Override
	public void initSelection() {
		super.initSelection();
		// The helper is null when the constructor calls this, because it is only created in
		// setupMenu.
		if (searchController != null)
			searchController.detach();
	}

	public void setupMenu(final Menu menu, final MenuInflater inflater) {
		if (searchController == null)
			searchController = new SearchHelper<Group>();
		searchController.attach(getActivity(), menu, inflater,
				new GroupListPresenter(this));
		// needsLoad lets only the first setupMenu trigger a load; later calls just reattach the
		// search.
		if (needsLoad) {
			needsLoad = false;
			reload2();
		}
	}

	@Override
	public void setItems(final Collection<Group> items) {
		super.setItems(items);
		if (searchController != null) {
			searchController.showItems(items);
			searchActive = searchController.getFilteredItems() != null;
		}
	}

	public void startLoadTask() {
		// With a filter active, the filtered list is rebuilt instead of the data being reloaded
		// from the source.
		if (searchController.hasFilter())
			searchController.buildFilteredItems(null);
		else
			reload2();
	}

	@Override
	protected boolean loadMore() {
		if (searchActive) {
			searchController.refresh();
			return true;
		}
		return super.loadMore();
	}

	@Override
	protected void onItemBound(final View v, final int position,
			final Group item) {
		GroupViewActivity.start(getActivity(), item);
	}

	public void filter(final String aNsid) {
		if (searchController.hasFilter()) {
			// Filter with search.
			final List<Group> items = (List<Group>) searchController.getBaseItems();
			AdapterUtils.removeByName(items, aNsid);
		} else {
			// Filter without search.
			final Group removed = AdapterUtils.removeByName(getItems(), aNsid);
			if (removed != null)
				notifyDataSetChanged();
		}
	}
}
