/*
 * Dialog fragment showing one user's profile, with buttons to change the follow status and to open
 * the user's albums or photostream. If no UserInfo was passed in, it starts a UserInfoLoader and
 * binds the view when a matching UserInfoRequest arrives on the event bus. A UserFollowResult for
 * the same user then replaces the stored status and rebinds the follow button. The follow button
 * opens a UserFollowFragment, whose callback reloads that button.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.FilesetGalleryActivity;
import com.jalnetor.syncforflickr.users.holders.FollowUserViewHolder;
import com.jalnetor.syncforflickr.users.loader.UserInfoLoader;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.syncforflickr.users.request.UserFollowResult;
import com.jalnetor.syncforflickr.users.request.UserInfoRequest;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.events.types.BusEvent;

public class UserFragment extends BaseFragment {

	public UserFragment() {
	}

	public UserFragment(String username, UserInfo userInfo) {
		this.username = username;
		this.userInfo = userInfo;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without a username, as after the no-argument constructor, there is nothing to load or
		// show, so the dialog closes.
		if (username == null)
			dismiss();
		else {
			view = new FollowUserViewHolder(this, clickListener);
			// Registered before the loader starts, so that its UserInfoRequest can reach
			// onAppEvent.
			registerEvents();

			if (userInfo == null)
				new UserInfoLoader().executeParams(new String[] { username });
			else
				view.bind(userInfo);

			// Hides the follow button when SyncUtils reports that the user is already followed.
			if (SyncUtils.isFollowing(username))
				ViewHelper.setVisibleOrGone(view.followButton, false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_fragment;
	}

	@Override
	protected boolean acceptsEvent(BusEvent ev) {
		// Adds the user info and follow result events to those the base class accepts, so that
		// onAppEvent receives them.
		boolean isAccepted = super.acceptsEvent(ev);

		return isAccepted //
				|| TypeUtils.isInstanceOf(ev, UserInfoRequest.class, UserFollowResult.class);
	}

	@Override
	public void onAppEvent(BusEvent ev) {
		super.onAppEvent(ev);

		if (ev instanceof UserInfoRequest) {
			UserInfoRequest typed = (UserInfoRequest) ev;
			// Only a non-null lookup for this dialog's username replaces the stored info and
			// rebinds the view.
			UserInfo user = typed.lookup(username);
			if (user != null) {
				this.userInfo = user;
				view.bind(user);
			}
		} else if (ev instanceof UserFollowResult) {
			UserFollowResult typed = CoreUtils.cast(ev);
			// Only results for this dialog's username apply. A failed UserFollowTask posts a null
			// entity, which is stored as the status as it is.
			if (CoreUtils.containsItem((Object) typed.username, (Object) username)) {
				userInfo.status = typed.entity;
				view.followButton.bindEntity(typed.entity);
			}
		}
	}

	/**
	 * Reads the status from userInfo, so the profile must already be loaded or passed in. The
	 * callback lets the follow dialog trigger a reload of the follow button.
	 */
	final void checkShown() {
		new UserFollowFragment(username, userInfo.status, callback) //
				.showIn(getActivity(), "user-follow");
	}

	final void showPhotostream() {
		openGallery(SourceType.photostream);
	}

	final void showAlbums() {
		openGallery(SourceType.albums);
	}

	private void openGallery(SourceType type) {
		FilesetGalleryActivity.start(getYActivity(), username, type);
	}

	FollowUserViewHolder view;
	private final NotificationCallback callback = new UserFragmentCallback(this);
	private final View.OnClickListener clickListener = new UserFragmentClickListener(this);
	private String username;
	private UserInfo userInfo;
}
