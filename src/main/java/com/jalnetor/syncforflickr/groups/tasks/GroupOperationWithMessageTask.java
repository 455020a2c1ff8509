/*
 * Edits a reply's text, taking the message from the fourth parameter. It then posts a
 * CodeMessageAction keyed by the reply id, with the outcome and the API error.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.membership.result.CodeMessageAction;

public class GroupOperationWithMessageTask extends GroupOperationTask {

	@Override
	protected boolean runOperation(FlickrApi api, String groupId, String topicId, String replyId, String[] params)
			throws Throwable {
		String message = params[3];

		boolean isOk = api.editTopicReply(groupId, topicId, replyId, message);
		FlickrException error = api.getError();

		// Notify about success or no.
		new CodeMessageAction(replyId, isOk, error, message).post();

		// Returning true skips the base class's error clear.
		return true;
	}
}
