package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.membership.result.NotMemberAction;

public class SimpleGroupOperationTask extends GroupOperationTask {

	@Override
	protected boolean runOperation(FlickrApi api, String userKey, String groupId, String user, String[] params)
			throws Throwable {
		boolean isOk = api.tryJoinGroup(userKey, groupId, user);
		FlickrException error = api.getError();

		new NotMemberAction(user, isOk, error).post();

		return true;
	}
}
