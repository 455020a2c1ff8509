/*
 * Photo details parsed from a JSON object: license, title and description converted from HTML,
 * safety level, date taken, location and tags. parse does not touch ownerInfo, contacts, extraInfo
 * or galleries.
 */
package com.jalnetor.syncforflickr.filesviewer.photo;

import com.jalnetor.syncforflickr.commons.entity.Location2;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.tags.model.Tag;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoInfo extends BaseEntity {
	public CharSequence title;
	public CharSequence description;
	public SafetyLevel safetyLevel;
	public int license;
	public Date dateTaken;
	public Location2 location;
	public List<RawResponse> tags;
	public ContextsResponse ownerInfo;
	public List<UserItem> contacts;
	public PhotoMetadata extraInfo;
	public List<Gallery2> galleries;

	/**
	 * Tags are read last, so the early returns for a missing tags object or tag array skip only
	 * the tag list, which then stays null.
	 */
	public void parse(JSONObject j) {
		license = ResponseParser.getInt(j, "license");
		title = HtmlUtils.fromHtmlText(ResponseParser.readString(j, "title"));
		description = HtmlUtils.fromHtmlText(ResponseParser.readString(j, "description"));
		safetyLevel = SafetyLevel.fromCode(DetailsParser.getInt(j, "safety_level"));
		JSONObject dates = ResponseParser.getSubObject(j, "dates");
		// Without a dates object dateTaken keeps its previous value.
		if (dates != null)
			dateTaken = ResponseParser.parseUnixDate(dates, "taken");
		// A missing location likewise leaves the field unchanged.
		JSONObject location = ResponseParser.optSubObject(j, "location");
		if (location != null)
			this.location = new Location2(location);
		JSONObject subObject__tags = ResponseParser.getSubObject(j, "tags");
		if (subObject__tags == null)
			return;
		JSONArray subArray__tag = ResponseParser.getSubArray(subObject__tags, "tag");
		if (subArray__tag == null)
			return;
		// Each array element becomes a Tag; an empty array yields an empty, non-null list.
		tags = CoreUtils.newList();
		for (int i = 0; i < subArray__tag.length(); i++) {
			JSONObject tag = ResponseParser.getObject(subArray__tag, i);
			Tag t = new Tag(tag);
			tags.add(t);
		}
	}
}
