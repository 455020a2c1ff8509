/*
 * Shows the discussion topics of one group in a list backed by TopicRepliesAdapter, with the group
 * id taken from the FID argument that the one-argument constructor sets. The adapter is created
 * and events are registered in onActivityCreated, and the options menu and event handlers use that
 * adapter afterwards. The add item opens a GroupRequestDialog for the adapter's group. Reload and
 * remove events are applied to the adapter.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.actions.RemoveGroupAction;
import com.jalnetor.syncforflickr.groups.actions.ReloadAction;
import com.jalnetor.syncforflickr.groups.adapters.TopicRepliesAdapter;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

public class GroupOverviewFragment extends YFragment {

	private TopicRepliesAdapter adapter;

	public GroupOverviewFragment() {
	}

	public GroupOverviewFragment(String fid) {
		// Keeping the id in the arguments bundle rather than in a field lets it survive when the
		// framework recreates the fragment through the no-argument constructor.
		setArguments(new ActivityIntentBuilder().putString2("FID", fid).getExtras());
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Setup is skipped only when state is being restored and an adapter already exists; after
		// a full recreation the adapter is null, so everything is rebuilt from the arguments.
		if (bundle != null && adapter != null)
			return;

		Bundle arguments = getArguments();
		ExtrasReader reader = new ExtrasReader(arguments);
		String fid = reader.getStringOrNull("FID");
		FragmentListHolder holder = new FragmentListHolder(this, R.string.discussions);
		ResourceHelper.applyLayout(getView(), R.layout.user_gallery2);
		adapter = new TopicRepliesAdapter(holder, fid);
		registerEvents();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuUtils.addMenuItem(menu, R.id.actAdd, R.string.new_topic, R.drawable.ic_action_add, 5);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.actAdd) {
			new GroupRequestDialog(adapter.groupId).showIn(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		return super.acceptsEvent(event) ||
			TypeUtils.isInstanceOf(event, ReloadAction.class, RemoveGroupAction.class);
	}

	@Override
	protected void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (event instanceof ReloadAction)
			adapter.reload2();
		else if (event instanceof RemoveGroupAction)
			((RemoveGroupAction) event).removeItem(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_topic_replies_fragment;
	}
}
