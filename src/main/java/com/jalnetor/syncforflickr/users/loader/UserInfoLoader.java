/*
 * Loads a user's profile and follow status together. fetchUserInfo starts a UserInfoFetcher for
 * the contact entry, fetches the person JSON on the calling thread, then blocks on the shared
 * latch. It attaches the contact entry as the UserInfo's status. An error in the background lookup
 * is logged and replaced by an empty UserContact.
 */
package com.jalnetor.syncforflickr.users.loader;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserContact;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.syncforflickr.users.request.UserInfoRequest;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class UserInfoLoader extends ApiLoader {

	@Override
	protected Object load(String username) throws Throwable {
		return fetchUserInfo(username);
	}

	public UserInfoLoader() {
		super(UserInfoRequest.class, UserInfo.class);
	}

	protected UserInfo fetchUserInfo(String username) throws Throwable {
		startFetch(username);
		FlickrApi api = SyncUtils.getFlickrApi();
		JSONObject entity = api.fetchPersonJson(username);
		api.release();
		UserInfo result = new UserInfo(entity);
		// Must come after startFetch, which creates the latch this call waits on.
		result.status = takeResult();
		return result;
	}

	private void startFetch(String username) {
		latch = CoreUtils.newLatch();
		new UserInfoFetcher(this, username).executeNoArgs();
	}

	// waits for the follow status fetched in the background
	private FlickrBase takeResult() {
		CoreUtils.awaitLatch(latch);
		try {
			if (error != null) {
				AppLog.it(error);
				return new UserContact();
			}
			// Reached when findContact returned null and api.getError() reported no error either.
			if (result == null)
				throw new IllegalStateException();
			return result;
		} finally {
			result = null;
			error = null;
		}
	}

	CountDownLatch latch;
	Throwable error;
	FlickrBase result;
}
