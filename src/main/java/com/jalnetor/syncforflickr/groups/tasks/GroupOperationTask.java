/*
 * Template for reply operations. compute reads the group, topic and reply ids from the first three
 * parameters. It passes them, with the full array, to runOperation.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

public abstract class GroupOperationTask extends SafeAsyncTask<String, Void, Void> {

	@Override
	protected final Void compute(String... params) throws Throwable {
		String groupId = params[0];
		String topicId = params[1];
		String replyId = params[2];

		FlickrApi api = SyncUtils.getFlickrApi();

		// When runOperation returns false, the API error left by the operation is cleared.
		if (!runOperation(api, groupId, topicId, replyId, params))
			api.clearError();

		return null;
	}

	protected abstract boolean runOperation(FlickrApi api, String groupId, String topicId, String replyId, String[] params)
			throws Throwable;

}
