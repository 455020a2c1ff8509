/*
 * Represents one reply in a group discussion, parsed from a reply JSON object, with the HTML
 * message converted to display text and the role name mapped to a GroupRole.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.http.HtmlUtils;

import java.util.Date;

import org.json.JSONObject;

public class GroupReply extends Album {

	public String author;
	public GroupRole role;
	public boolean canEdit;
	public boolean canDelete;
	public Date createdDate;
	/**
	 * message and unsaved are transient, so serialization that honours the modifier leaves them
	 * out.
	 */
	public transient CharSequence message;
	public transient boolean unsaved;

	public GroupReply() {
	}

	public GroupReply(JSONObject in) {
		id = DetailsParser.optString(in, "id");
		message = HtmlUtils.fromHtmlText(DetailsParser.readString(in, "message"));
		author = DetailsParser.getString(in, "author");
		role = GroupRole.fromName(DetailsParser.getString(in, "role"));
		canEdit = DetailsParser.getBoolean(in, "can_edit", false);
		canDelete = DetailsParser.getBoolean(in, "can_delete", false);
		createdDate = DetailsParser.getUnixDate(in, "datecreate");
		lastUpdate = DetailsParser.getUnixDate(in, "lastedit");
	}

	/**
	 * Returns the lastedit time when one was parsed into lastUpdate, and otherwise the datecreate
	 * time, so a reply with no lastedit value reports its creation date.
	 */
	public Date getEffectiveDate() {
		return lastUpdate == null ? createdDate : lastUpdate;
	}
}
