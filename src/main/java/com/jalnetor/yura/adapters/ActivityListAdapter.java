/*
 * List adapter tied to a ListScreen host. Construction attaches it to the host's list view, and
 * every replacement of the items first sets the host's view state: loading for null, noItems for
 * an empty collection, data otherwise. The context and activity both come from the host, so the
 * host's context must be a YActivity for getActivity's cast to hold.
 */
package com.jalnetor.yura.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.commons.holders.list.ViewState;

import java.util.Collection;

public abstract class ActivityListAdapter<T> extends ItemListAdapter<T> {

	@Override
	public Context getContext () {
		return getActivity();
	}

	private ListScreen host;

	public ActivityListAdapter (ListScreen host) {
		super(host.getContext());
		this.host = host;
		// bindToList runs inside the constructor, so the list view already holds this adapter
		// before any subclass field initializers have run.
		bindToList();
	}

	public ActivityListAdapter (ListScreen host, Collection<T> items) {
		super(host.getContext(), items);
		this.host = host;
		bindToList();
		updateState(items);
	}

	public void onUpdate () {
	}

	/**
	 * Clears to an empty list, which sets the host state to noItems, not loading.
	 */
	public void reload () {
		setItems(CoreUtils.newList());
	}

	@Override
	public void setItems (Collection<T> items) {
		updateState(items);
		super.setItems(items);
	}

	@Override
	public void setItems (Collection<T> items, boolean initCheckBoxes) {
		updateState(items);
		super.setItems(items, initCheckBoxes);
	}

	public ListScreen getHost () {
		return host;
	}

	public void invalidateList () {
		host.getListView().invalidate();
	}

	public YActivity getActivity () {
		return CoreUtils.cast(host.getContext());
	}

	/**
	 * Redraws one item in place if it is in the list and its row is on screen; otherwise nothing
	 * happens.
	 */
	public void refreshItem (T item) {
		final int itemAt = getItems().indexOf(item);
		if (itemAt != -1)
			refreshItemAt(itemAt);
	}

	/**
	 * Binds the visible row again by calling getView with that row as convertView, without
	 * notifyDataSetChanged; rows scrolled off screen are skipped.
	 */
	public void refreshItemAt (int itemAt) {
		if (itemAt >= 0) {
			final View view = AdapterHelper.getVisibleChildView(host.getListView(), itemAt);
			if (view != null)
				getView(itemAt, view, host.getListView());
		}
	}

	public void bindToList () {
		host.getListView().setAdapter(this);
	}

	public ListView getListView () {
		return host.getListView();
	}

	protected void updateState (Collection<T> items) {
		final ListScreen host = this.host;
		if (host != null) {
			ViewState state;
			if (items == null)
				state = ViewState.loading;
			else
				state = CoreUtils.isEmptyCollection(items) ? ViewState.noItems : ViewState.data;
			host.setState(state);
		}
	}
}
