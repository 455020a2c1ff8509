/*
 * Builds a group entry from one JSON object of a group list, reading flags and counts into public
 * fields and deriving a single role from the admin and moderator flags. The identifier is taken
 * from the icon's author after the PhotoIcon is built with the nsid string, and getId reads it
 * from the icon again. The details field stays null until something assigns it, and it is
 * transient, so serialization that honours the modifier leaves it out.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.ResponseParser;

import org.json.JSONObject;

public class Group extends Album {

	public PhotoIcon icon;
	public boolean admin;
	public boolean eighteenPlus;
	public boolean invitationOnly;
	public int memberCount;
	public int poolCount;
	public boolean member;
	public boolean moderator;
	public int topicCount;
	public int privacyCode;
	public transient GroupDetails details;
	private GroupRole role;

	@SuppressWarnings("unused")
	public Group() {
	}

	public Group(JSONObject in) {
		icon = new PhotoIcon(in, DetailsParser.getString(in, "nsid"));
		// id is copied from icon.author, the same value getId returns, so the inherited id and
		// getId agree.
		id = icon.author;
		title = ResponseParser.getString(in, "name");
		admin = ResponseParser.getBoolean(in, "admin", false);
		eighteenPlus = ResponseParser.getBoolean(in, "eighteenplus", false);
		invitationOnly = ResponseParser.getBoolean(in, "invitation_only", false);
		memberCount = ResponseParser.getInt(in, "members");
		poolCount = ResponseParser.getInt(in, "pool_count");
		member = ResponseParser.getBoolean(in, "is_member", false);
		moderator = ResponseParser.getBoolean(in, "is_moderator", false);
		topicCount = ResponseParser.getInteger(in, "topic_count");
		privacyCode = ResponseParser.getInteger(in, "privacy");
		// Admin takes precedence over moderator: a group with admin and is_moderator both true
		// gets GroupRole.admin, and one with neither flag set gets GroupRole.member.
		if (admin)
			role = GroupRole.admin;
		else if (moderator)
			role = GroupRole.moderator;
		else
			role = GroupRole.member;
	}

	@Override
	public String getId() {
		return icon.author;
	}

	public GroupRole getRole() {
		return role;
	}

	/** Описание группы (из её подробностей, если они загружены). */
	public String getDescription() {
		return details == null ? null : details.description;
	}
}
