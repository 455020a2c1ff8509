/*
 * Routes clicks from the group popup's buttons to the matching GroupPhotostreamFragment action by
 * comparing the clicked view with each button held in fragment.controls.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class GroupActionClickListener implements View.OnClickListener {

	final GroupPhotostreamFragment fragment;

	GroupActionClickListener(GroupPhotostreamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity, so controls must already exist, and they are created in
		// the fragment's onActivityCreated; a view that is none of the four buttons goes to
		// Casts.castValue.
		if (view == fragment.controls.leftButton)
			fragment.showMembers();
		else if (view == fragment.controls.middleButton)
			fragment.showDiscussions();
		else if (view == fragment.controls.joinButton)
			fragment.onMembershipClicked();
		else if (view == fragment.controls.rightButton)
			fragment.showDetails();
		else
			Casts.<String>castValue(view);
	}
}
