/*
 * Posts a new reply to a topic thread and publishes the outcome as a GroupJoinedAction. On success
 * it waits briefly, stores the returned id as the topic title and loads every page of replies into
 * topic.replies. On failure, topic.replies keeps the value it came in with.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.membership.result.GroupJoinedAction;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.TopicThread;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class GroupSubmitTask extends SafeAsyncTask<TopicThread, Void, Void> {

	public GroupSubmitTask(MyActivity activity) {
		super(activity);
	}

	@Override
	protected Void compute(TopicThread... params) throws Throwable {
		TopicThread topic = CoreUtils.firstOrNull(params);

		FlickrApi api = SyncUtils.getFlickrApi();
		String threadId = api.addTopicReply(topic.subject, topic.topicId, topic.message);

		boolean isSupa = threadId != null;

		// With code "2", the event is posted without clearing the API error.
		if (!isSupa && FlickrException.isCodeEquals(api.getError(), "2"))
			return submitJoinRequest(topic);

		api.clearError();
		if (isSupa) {

			// Waits 500 ms before reading the thread back.
			CoreUtils.sleepMillis(500);

			topic.title = threadId;
			topic.replies = fetchAllReplies(topic, api);

			return submitJoinRequest(topic);
		}

		return submitJoinRequest(topic);
	}

	private Void submitJoinRequest(TopicThread topic) {
		new GroupJoinedAction(topic.topicId, topic.replyId, topic.replies, topic.title).post();
		return null;
	}

	private List<GroupReply> fetchAllReplies(TopicThread topic, FlickrApi api) {
		List<GroupReply> result = CoreUtils.newList();

		// Pages start at 1, and the loop keeps fetching while a page comes back full. For example,
		// with a page size of 50, pages of 50, 50 and 12 give 112 replies and stop after page 3.
		int page = 1;
		List<GroupReply> replies;
		do {
			AppLog.me("FlickrApi", "Replies of %d page...", page);
			replies = SyncUtils.loadGroupsByPage(api, topic.subject, topic.topicId, page);
			api.clearError();
			// A null page adds nothing and does not advance the page number.
			if (replies != null) {
				result.addAll(replies);
				page++;
			}
		}
		while (CoreUtils.sizeOf(replies) == SyncUtils.getSettings().getPageSize());
		return result;
	}
}
