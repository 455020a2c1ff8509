/*
 * Profile of a Flickr user parsed from a response's person object. It holds account flags, names,
 * location, a description converted from HTML, and the photo count and first date taken when a
 * photos object is present. Only status is mutable; the loader and the profile dialog set it to
 * the user's contact entry.
 */
package com.jalnetor.syncforflickr.users.model;

import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.http.HtmlUtils;

import org.json.JSONObject;

public class UserInfo {

	public UserInfo(JSONObject entity) {
		JSONObject person = ResponseParser.getSubObject(entity, "person");

		isPro = ResponseParser.getBoolean(person, "ispro", false);
		gender = ResponseParser.optString(person, "gender");
		username = ResponseParser.readString(person, "username");
		realName = ResponseParser.readString(person, "realname");
		pathAlias = ResponseParser.optString(person, "path_alias");
		location = ResponseParser.readString(person, "location");
		description = HtmlUtils.fromHtmlText(ResponseParser.readString(person, "description"));

		JSONObject photos = ResponseParser.optSubObject(person, "photos");
		// A missing photos object gives a count of zero and a null first date.
		if (photos == null) {
			photoCount = 0;
			firstDateTaken = null;
		} else {
			photoCount = ResponseParser.getContentInt(photos, "count");
			firstDateTaken = ResponseParser.readString(photos, "firstdatetaken");
		}
	}

	public final String username;
	public final String realName;
	public final boolean isPro;
	public final String gender;
	public final String pathAlias;
	public final String location;
	public final CharSequence description;
	public final int photoCount;
	public final String firstDateTaken;
	public FlickrBase status;
}
