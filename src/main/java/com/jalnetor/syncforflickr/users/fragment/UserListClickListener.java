/*
 * Toggles selection of a user list row. Each clicked view carries its adapter position as its tag.
 * The handler passes the opposite of the row's current selection state to the fragment's
 * onItemChecked.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.view.View;

import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class UserListClickListener implements View.OnClickListener {

	UserListClickListener(UserListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int position = CoreUtils.cast(v.getTag());

		UserItem item = fragment.adapter.getItem(position);
		Boolean nowChecked = !fragment.adapter.isSelected(position);

		fragment.onItemChecked(item, position, nowChecked);
	}

	final UserListFragment fragment;
}
