/*
 * Represents one discussion topic of a group, parsed from a topic JSON object. The Album
 * constructor reads the shared fields first. The title is then overwritten from subject and
 * lastUpdate from datelastpost, so these two Album fields carry topic values. Permission and state
 * flags default to false when they are absent.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;

import java.util.Date;

import org.json.JSONObject;

public class GroupTopic extends Album {

	public String author;
	public GroupRole role;
	public int replyCount;
	public boolean canEdit;
	public boolean canDelete;
	public boolean canReply;
	public boolean locked;
	public boolean sticky;
	public Date createdDate;
	public String lastReply;
	public transient CharSequence message;

	public GroupTopic(JSONObject in) {
		super(in);
		title = DetailsParser.getString(in, "subject");
		message = HtmlUtils.fromHtmlText(DetailsParser.readString(in, "message"));
		author = ResponseParser.getString(in, "author");
		role = GroupRole.fromName(ResponseParser.getString(in, "role"));
		replyCount = ResponseParser.getInt(in, "count_replies");
		canEdit = ResponseParser.getBoolean(in, "can_edit", false);
		canDelete = ResponseParser.getBoolean(in, "can_delete", false);
		canReply = ResponseParser.getBoolean(in, "can_reply", false);
		locked = ResponseParser.getBoolean(in, "is_locked", false);
		sticky = ResponseParser.getBoolean(in, "is_sticky", false);
		createdDate = ResponseParser.getUnixDate(in, "datecreate");
		lastUpdate = ResponseParser.getUnixDate(in, "datelastpost");
		lastReply = DetailsParser.optString(in, "last_reply");
		// A last_reply that CoreUtils.containsItem matches against "0" is stored as null, so
		// callers test lastReply for null rather than for that value.
		if (CoreUtils.containsItem(lastReply, "0"))
			lastReply = null;
	}
}
