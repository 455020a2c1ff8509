/*
 * Adapts a list of users for a list screen, handing the row layout to the adapters2
 * UserListAdapter config and adding search filtering and preselection. The SearchHelper is created
 * on the first initMenu, reset on each reload and detached when selection starts. The ids passed
 * at construction are selected once, on the first setItems, and then dropped.
 */
package com.jalnetor.syncforflickr.users.adapters;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalnetor.syncforflickr.search.AdapterSearchHost;
import com.jalnetor.syncforflickr.search.SearchHelper;
import com.jalnetor.syncforflickr.users.fragment.UserFragment;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;
import java.util.List;

public class UserListAdapter extends DataListAdapter<UserItem> {

	private SearchHelper<UserItem> menuHelper;
	private boolean hasSelection;
	private Collection<String> filterIds;

	public UserListAdapter(ListScreen screen, Collection<UserItem> items, ListType listType, String searchText,
			Collection<String> selectedIds, View.OnClickListener userClickListener) {
		super(screen, items);

		// Without selected ids the row click listener is dropped.
		userClickListener = selectedIds == null ? null : userClickListener;
		setConfig(new com.jalnetor.syncforflickr.users.adapters2.UserListAdapter(listType, searchText, userClickListener));
		this.filterIds = selectedIds;
	}

	@Override
	public void reload2() {
		if (menuHelper != null)
			menuHelper.reset();
		super.reload2();
	}

	@Override
	public void initSelection() {
		super.initSelection();

		if (menuHelper != null)
			menuHelper.detach();
	}

	@Override
	protected boolean loadMore() {
		// No further pages are loaded while a search filter is active.
		return !hasSelection && super.loadMore();
	}

	@Override
	protected void onItemBound(View view, int position, UserItem item) {
		UserFragment frag = new UserFragment(item.key, null);
		frag.show(getActivity().getSupportFragmentManager(), "user");
	}

	public List<UserItem> getSelectedUsers() {
		return getSelectedItems();
	}

	public void initMenu(Menu menu, MenuInflater inflater) {
		// Created once and reused on later initMenu calls.
		if (menuHelper == null)
			menuHelper = new SearchHelper<UserItem>();

		menuHelper.attach(getActivity(), menu, inflater, new AdapterSearchHost(this));
	}

	@Override
	public void setItems(Collection<UserItem> users) {
		super.setItems(users);

		if (menuHelper != null) {
			menuHelper.showItems(users);
			// A non-null filtered list marks an active search, which stops loadMore.
			hasSelection = (menuHelper.getFilteredItems() != null);
		}

		if (filterIds != null) {
			Collection<UserItem> selUsers = AdapterUtils.selectItems(users, filterIds);
			selectItems(selUsers);
			// Cleared so that later setItems calls leave the current selection as it is.
			filterIds = null;
		}
	}
}
