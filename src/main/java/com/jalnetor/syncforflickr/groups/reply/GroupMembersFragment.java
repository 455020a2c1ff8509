/*
 * Shows a group's member list by handing a list type and a group id to UserListFragment, then
 * applying the user gallery layout to the fragment's view.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.users.fragment.UserListFragment;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.yura.commons.ResourceHelper;

public class GroupMembersFragment extends UserListFragment {

	public GroupMembersFragment() {
	}

	public GroupMembersFragment(ListType listType, String groupId) {
		super(listType, groupId);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		ResourceHelper.applyLayout(getView(), R.layout.user_gallery2);
	}

	@Override
	protected boolean checkShown() {
		return true;
	}
}
