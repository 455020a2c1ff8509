/*
 * Creates a new topic in a group from the id, subject and message parameters. If that succeeds, it
 * waits half a second and posts a ReloadAction.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.actions.ReloadAction;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class JoinGroupTask extends SafeAsyncTask<String, Void, Void> {

	@Override
	protected Void compute(String... params) throws Throwable {
		String groupId = params[0];
		String subject = params[1];
		String message = params[2];

		FlickrApi api = SyncUtils.getFlickrApi();
		boolean isOk = api.addGroupTopic(groupId, subject, message);
		// The error is cleared whatever the result.
		api.clearError();

		if (isOk) {
			CoreUtils.sleepMillis(500);

			new ReloadAction().post();
		}

		return null;
	}
}
