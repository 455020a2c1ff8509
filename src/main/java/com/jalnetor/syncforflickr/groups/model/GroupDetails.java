/*
 * Holds the fuller description of one group, parsed once in the constructor into final fields from
 * a details JSON object, with the nsid supplied by the caller rather than read from the JSON. The
 * rules text is converted from HTML into a CharSequence, and the numeric privacy code becomes a
 * Privacy value through Privacy.fromCode.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.http.HtmlUtils;

import org.json.JSONObject;

public class GroupDetails extends BaseEntity {

	public final String nsid;
	public final String pathAlias;
	public final String description;
	public final int topicCount;
	public final String lang;
	public final boolean member;
	public final CharSequence rules;
	public final Privacy privacy;

	public GroupDetails(String nsid, JSONObject in) {
		this.nsid = nsid;
		pathAlias = DetailsParser.getString(in, "path_alias");
		description = DetailsParser.readString(in, "description");
		topicCount = ResponseParser.getContentInt(in, "topic_count");
		lang = DetailsParser.getString(in, "lang");
		member = DetailsParser.getBoolean(in, "is_member", false);
		rules = HtmlUtils.fromHtmlText(DetailsParser.readString(in, "rules"));
		privacy = Privacy.fromCode(ResponseParser.getContentInt(in, "privacy"));
	}
}
