package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.membership.result.CodeMessageAction;

public class GroupOperationWithMessageTask extends GroupOperationTask {

	@Override
	protected boolean runOperation(FlickrApi api, String userKey, String groupId, String user, String[] params)
			throws Throwable {
		String message = params[3];

		boolean isOk = api.joinGroupWithMessage(userKey, groupId, user, message);
		FlickrException error = api.getError();

		// Notify about success or no.
		new CodeMessageAction(user, isOk, error, message).post();

		return true;
	}
}
