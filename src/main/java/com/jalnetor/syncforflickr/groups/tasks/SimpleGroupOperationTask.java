/*
 * Deletes a reply and posts a NotMemberAction keyed by the reply id, carrying the result and the
 * API error. Returning true means the base class leaves that error uncleared.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.membership.result.NotMemberAction;

public class SimpleGroupOperationTask extends GroupOperationTask {

	@Override
	protected boolean runOperation(FlickrApi api, String groupId, String topicId, String replyId, String[] params)
			throws Throwable {
		boolean isOk = api.deleteTopicReply(groupId, topicId, replyId);
		FlickrException error = api.getError();

		new NotMemberAction(replyId, isOk, error).post();

		return true;
	}
}
