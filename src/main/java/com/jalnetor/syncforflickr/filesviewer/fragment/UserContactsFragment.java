/*
 * Checkable list of a user's contacts for a fid. Checking or unchecking a row sets its selection
 * to null and starts an UpdateMembershipTask with add or remove. The task reports back through
 * FavorCallback, which calls applyFavor to set the row's final state.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filesviewer.callback.FavorListener;
import com.jalnetor.syncforflickr.filesviewer.model2.FavorAction;
import com.jalnetor.syncforflickr.filesviewer.tasks.groups.UpdateMembershipTask;
import com.jalnetor.syncforflickr.users.adapters.UserListAdapter;
import com.jalnetor.syncforflickr.users.fragment.UserListFragment;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.adapters.list2.AdapterUtils;

import java.util.Collection;

public class UserContactsFragment extends UserListFragment {
	private final FavorListener callback = new FavorCallback(this);

	public UserContactsFragment() {
	}

	public UserContactsFragment(String fid, Collection<String> selectedIds) {
		super(ListType.userContacts, fid, selectedIds);
	}

	@Override
	protected void onItemChecked(UserItem item, int position, Boolean isChecked) {
		UserListAdapter adapter = getAdapter();
		// The null selection stays until applyFavor writes the result for this user.
		adapter.setSelected(position, null);
		adapter.refreshItemAt(position);
		FavorAction action = isChecked ? FavorAction.add : FavorAction.remove;
		new UpdateMembershipTask((MyActivity) getActivity(), item.key, action, callback).executeParams(new String[] { getParam() });
	}

	protected boolean hasCheckboxes() {
		return true;
	}

	void applyFavor(FavorAction action, boolean isOwner, String userNsid) {
		UserListAdapter adapter = getAdapter();
		int index = AdapterUtils.indexOfName(adapter.getItems(), userNsid);
		// Users no longer in the adapter are left alone.
		if (index != -1) {
			boolean value = action == FavorAction.add;
			// Example: add with isOwner false yields unchecked, and remove with isOwner false
			// yields checked.
			if (!isOwner)
				value = !value;
			adapter.setSelected(index, value);
			adapter.refreshItemAt(index);
		}
	}
}
