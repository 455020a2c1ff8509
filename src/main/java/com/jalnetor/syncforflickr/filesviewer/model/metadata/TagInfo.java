/*
 * One EXIF entry parsed from JSON: tag space and its id, tag, label, and a value.
 */
package com.jalnetor.syncforflickr.filesviewer.model.metadata;

import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.entity.BaseEntity;

import org.json.JSONObject;

public class TagInfo extends BaseEntity {
	public String tag;
	public String label;
	public String raw;
	public String tagspace;
	public int tagspaceId;

	public TagInfo(JSONObject json) {
		tagspace = DetailsParser.getString(json, "tagspace");
		tagspaceId = DetailsParser.getInt(json, "tagspaceid");
		tag = DetailsParser.getString(json, "tag");
		label = DetailsParser.getString(json, "label");
		raw = DetailsParser.readString(json, "raw");
		// The raw value is preferred; the clean value is used only when readString returns null.
		if (raw == null)
			raw = DetailsParser.optString(json, "clean");
	}
}
