package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

public abstract class GroupOperationTask extends SafeAsyncTask<String, Void, Void> {

	@Override
	protected final Void compute(String... params) throws Throwable {
		String userKey = params[0];
		String groupId = params[1];
		String user = params[2];

		FlickrApi api = SyncUtils.getFlickrApi();

		if (!runOperation(api, userKey, groupId, user, params))
			api.clearError();

		return null;
	}

	protected abstract boolean runOperation(FlickrApi api, String userKey, String groupId, String user, String[] params)
			throws Throwable;

}
