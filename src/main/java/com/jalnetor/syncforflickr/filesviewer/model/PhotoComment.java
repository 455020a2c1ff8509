/*
 * A comment on a photo, built from a JSON object. The id becomes the key, the creation time is
 * read as a Unix date, and the HTML body is turned into display text. Natural ordering delegates
 * to compareByDate, which uses a descending-date helper.
 */
package com.jalnetor.syncforflickr.filesviewer.model;

import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.adapters.cache.list.KeyedItem;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.commons.http.HtmlUtils;

import java.util.Date;

import org.json.JSONObject;

public class PhotoComment extends KeyedItem implements Comparable {
	public String author;
	public Date date;
	/**
	 * Transient fields are left out of Java serialization.
	 */
	public transient CharSequence content;
	public transient boolean selected;

	@Override
	public int compareTo(Object another) {
		// Casts without checking, so comparing with any other type throws ClassCastException.
		return compareByDate((PhotoComment) another);
	}

	public PhotoComment(JSONObject info) {
		key = ResponseParser.getString(info, "id");
		author = ResponseParser.getString(info, "author");
		date = ResponseParser.getUnixDate(info, "datecreate");
		content = HtmlUtils.fromHtmlText(ResponseParser.getString(info, "_content"));
	}

	public PhotoComment() {
	}

	public int compareByDate(com.jalnetor.syncforflickr.filesviewer.model.PhotoComment another) {
		return CollectionUtils2.compareDatesDesc(date, another.date);
	}
}
