/*
 * List fragment showing the users of a given list type, with selectable rows. The constructors
 * store the type, an optional param and an optional string list under FIDS in the fragment's
 * arguments, and keep the initial selection in a field. onActivityCreated reads these back and
 * builds the UserListAdapter, which also adds its own options menu items. When a FIDS list was
 * given, the current selection is posted as a ContactsResult on destroy.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.queue.RefreshMenu;
import com.jalnetor.syncforflickr.users.adapters.UserListAdapter;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.request.ContactsResult;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.fragments.YFragment;

import java.util.Collection;
import java.util.List;

public class UserListFragment extends YFragment {

	public UserListFragment() {
	}

	public UserListFragment(ListType type) {
		this(type, null);
	}

	public UserListFragment(ListType type, String param) {
		this(type, null, param);
	}

	public UserListFragment(ListType type, Collection<UserItem> selectedUsers, String param) {
		this(type, selectedUsers, param, null);
	}

	/**
	 * Converts the user collection with AdapterUtils.nameList before it is stored under FIDS.
	 */
	public UserListFragment(ListType type, Collection<UserItem> selectedUsers, Collection<UserItem> leftUsers, String param) {
		this(type, selectedUsers, param, AdapterUtils.nameList(leftUsers));
	}

	public UserListFragment(ListType type, String param, Collection<String> leftFids) {
		this(type, null, param, leftFids);
	}

	public UserListFragment(ListType listType, Collection<UserItem> selectedUsers, String param, Collection<String> leftFids) {
		// Type, param and the FIDS list travel in the arguments bundle, so they survive
		// recreation. The selection is kept only in a field, so a fragment rebuilt through the
		// no-argument constructor starts without it.
		ActivityIntentBuilder builder = new ActivityIntentBuilder() //
				.putValue("TYPE", listType) //
				.putString2("PARAM", param) //
				.putStringList("FIDS", leftFids);

		Bundle args = builder.getExtras();
		setArguments(args);

		this.selectedUsers = CoreUtils.copyOrNull(selectedUsers);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called, which is where the adapter and refresh
		// items are added.
		setHasOptionsMenu(true);
	}

	public UserListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ExtrasReader reader = new ExtrasReader(this);

		// The adapter is built on first creation. On recreation it is built only when checkShown
		// returns false, which the base version always does. A subclass returning true skips this
		// block and leaves adapter unset here.
		if (savedInstanceState == null || !checkShown()) {
			ListType listType = (ListType) reader.getEnum("TYPE");
			param = reader.getStringOrNull("PARAM");

			FragmentListHolder holder = new FragmentListHolder(this, R.string.msgUsers_empty);

			List<String> leftFids = reader.getStringList("FIDS");
			// A null FIDS list means none was passed. hasFids then also decides whether onDestroy
			// posts a ContactsResult.
			hasFids = leftFids != null;

			adapter = new UserListAdapter(holder, selectedUsers, listType, param, leftFids, itemClickListener);
		}
	}

	// override me
	protected boolean checkShown() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.z_list_view;
	}

	@Override
	public void onDestroy() {
		selectedUsers = null;

		// Posts the selected users under this fragment's param so that a listener on the bus can
		// take them. This happens only when a FIDS list was passed in.
		if (hasFids) {
			List<UserItem> selection = getAdapter().getSelectedUsers();
			new ContactsResult(getParam(), selection).post();
		}

		super.onDestroy();
		AdapterHelper.updateAdapter(adapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The adapter adds its items before the shared refresh item.
		adapter.initMenu(menu, inflater);
		RefreshMenu.addRefreshItem(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Adapter menu items are tried first; ids the adapter does not handle fall through to the
		// base class.
		boolean handled = AdapterHelper.handleMenuItem(adapter, id);
		if (handled)
			return true;
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The default only records the new state in the adapter. Subclasses can override it to react
	 * to a check.
	 */
	protected void onItemChecked(UserItem item, int position, Boolean nowChecked) {
		adapter.setSelected(position, nowChecked);
	}

	public String getParam() {
		return param;
	}

	private String param;
	UserListAdapter adapter;
	private boolean hasFids;
	private final View.OnClickListener itemClickListener = new UserListClickListener(this);
	private Collection<UserItem> selectedUsers;
}
