/*
 * Looks up one username's contact in the background, writing the found contact or an error onto
 * the shared loader and then releasing the loader's latch.
 */
package com.jalnetor.syncforflickr.users.loader;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

class UserInfoFetcher extends SafeAsyncTask<Void, Void, Object> {

	UserInfoFetcher(UserInfoLoader loader, String username) {
		this.loader = loader;
		this.username = username;
	}

	@Override
	protected Object compute(Void... params) throws Throwable {
		try {
			FlickrApi api = SyncUtils.getFlickrApi();
			loader.result = api.findContact(username);
			if (loader.result == null)
				loader.error = api.getError();
			api.release();
		} catch (Throwable e) {
			loader.error = e;
		}
		// Outside the try, so the latch is released even when the lookup throws.
		loader.latch.countDown();
		return null;
	}

	final UserInfoLoader loader;
	private final String username;
}
