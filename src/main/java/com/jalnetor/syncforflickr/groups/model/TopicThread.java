/*
 * Captures a topic's subject together with the id and text of one reply; the reply list and title
 * are left for callers to fill in after construction.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class TopicThread {

	public final String topicId;
	public final String replyId;
	public final String subject;
	public final String message;
	public List<GroupReply> replies;
	public String title;

	public TopicThread(String subject, String topicId, GroupReply topic) {
		this.subject = subject;
		this.topicId = topicId;
		this.replyId = topic.getId();
		this.message = CoreUtils.toSafeString(topic.message);
	}
}
