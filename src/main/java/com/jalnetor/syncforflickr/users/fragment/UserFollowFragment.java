/*
 * Dialog fragment that edits or removes the follow entry of one user. It binds a copy of the
 * passed entity to the settings view. The friend and family checkboxes are written into the copy's
 * locked and hidden flags. It then starts a UserFollowTask with that entity, or with no entity to
 * remove the contact, and notifies the caller's callback.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.users.holders.UserSettingsHolder;
import com.jalnetor.syncforflickr.users.loader.UserFollowTask;
import com.jalnetor.yura.callbacks.NotificationCallback;

public class UserFollowFragment extends BaseFragment {

	public UserFollowFragment() {
	}

	public UserFollowFragment(String username, FlickrBase user, NotificationCallback callback) {
		this.username = username;
		this.user = (FlickrBase) user.copy();
		this.callback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment created through the no-argument constructor has no user to bind, so it closes
		// itself.
		if (user == null) {
			dismiss();
			return;
		}
		setBackgroundAlpha(128);

		view = new UserSettingsHolder(this, clickListener);
		view.bind(user);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the caller's callback once the dialog is destroyed.
		callback = null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_follow_fragment;
	}

	// no entity: the contact is removed
	final void checkShown() {
		saveAndDismiss();
	}

	final void submitEdits() {
		// The friend box maps to locked and the family box to hidden, the same pairing UserContact
		// uses when it reads friend and family from JSON.
		user.locked = view.friendBox.isChecked();
		user.hidden = view.familyBox.isChecked();
		saveAndDismiss(user);
	}

	/**
	 * Passing no entity means delete, because UserFollowTask treats a missing first parameter as a
	 * removal.
	 */
	private void saveAndDismiss(FlickrBase... params) {
		dismiss();
		new UserFollowTask(username).executeParams(params);
		callback.onNotify();
	}

	UserSettingsHolder view;
	private final View.OnClickListener clickListener = new UserFollowClickListener(this);
	private String username;
	private FlickrBase user;
	private NotificationCallback callback;
}
