/*
 * Background task that applies a follow change for one user and reports it on the event bus. With
 * no entity it calls SyncUtils.syncOrRetryById and returns an empty UserContact. With an entity it
 * sends the entity's locked and hidden flags through syncOrRetryPair and returns a copy whose id
 * is the username. Success posts a UserFollowResult with that entity; failure posts one with null.
 */
package com.jalnetor.syncforflickr.users.loader;

import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserContact;
import com.jalnetor.syncforflickr.users.request.UserFollowResult;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class UserFollowTask extends SafeAsyncTask<FlickrBase, Void, FlickrBase> {

	private String username;

	public UserFollowTask(String username) {
		this.username = username;
	}

	@Override
	protected FlickrBase compute(FlickrBase... params) throws Throwable {
		FlickrBase entity = CoreUtils.firstOrNull(params);
		boolean delete = entity == null;

		if (delete)
			SyncUtils.syncOrRetryById(username);
		else
			SyncUtils.syncOrRetryPair(username, entity.locked, entity.hidden);

		FlickrBase result;
		if (delete) // delete
			result = new UserContact();
		else {
			result = (FlickrBase) entity.copy();
			result.id = username;
		}
		return result;
	}

	@Override
	protected void onSuccess(FlickrBase result) throws Throwable {
		super.onSuccess(result);
		new UserFollowResult(result, username).post();
	}

	@Override
	protected void onFailure(Exception result) {
		super.onFailure(result);
		new UserFollowResult(null, username).post();
	}
}
