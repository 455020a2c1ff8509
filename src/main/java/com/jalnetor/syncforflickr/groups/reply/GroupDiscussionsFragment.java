/*
 * Lists groups in a divided list with an options menu, and reacts to bus events that select
 * groups, filter them by name or change membership. The adapter is created in onActivityCreated,
 * after registerEvents. Menu building and event handling both use that adapter, so they rely on
 * onActivityCreated having run. Selected menu items go to the adapter first and fall back to the
 * base fragment.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.holders.DividedListView;
import com.jalnetor.syncforflickr.groups.actions.GroupSelectorAction;
import com.jalnetor.syncforflickr.groups.actions.MembershipAction;
import com.jalnetor.syncforflickr.groups.actions.NameFilterAction;
import com.jalnetor.syncforflickr.groups.adapters.GroupsAdapter;
import com.jalnetor.syncforflickr.queue.RefreshMenu;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

public class GroupDiscussionsFragment extends YFragment {

	private GroupsAdapter adapter;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without this call the framework does not call onCreateOptionsMenu, so neither the
		// adapter's items nor the refresh item would appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		registerEvents();
		DividedListView view = new DividedListView(this, R.string.groups);
		adapter = new GroupsAdapter(view);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdapterHelper.updateAdapter(adapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		adapter.setupMenu(menu, inflater);
		RefreshMenu.addRefreshItem(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (AdapterHelper.handleMenuItem(adapter, itemId))
			return true;
		if (super.onOptionsItemSelected(item))
			return true;
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_topic_replies_fragment;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Widens the base filter with the three action types that onAppEvent dispatches on.
		return super.acceptsEvent(event) || TypeUtils.isInstanceOf(event,
			GroupSelectorAction.class, NameFilterAction.class, MembershipAction.class);
	}

	@Override
	protected void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		// Each action is given the adapter or its items and does its own work: assigning a group,
		// filtering by name, or resetting after a join.
		if (event instanceof GroupSelectorAction)
			((GroupSelectorAction) event).assignGroup(adapter.getItems());
		else if (event instanceof NameFilterAction)
			((NameFilterAction) event).filterByName(adapter);
		else if (event instanceof MembershipAction)
			((MembershipAction) event).resetIfJoined(adapter);
	}
}
