/*
 * Tag entity, built empty, from raw text, or from a JSON item. In the JSON case the label is the
 * display name of the user parsed from that item.
 */
package com.jalnetor.syncforflickr.tags.model;

import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import org.json.JSONObject;

public class Tag extends RawResponse {

	public Tag() {
	}

	public Tag(String raw) {
		this.raw = raw;
	}

	public Tag(JSONObject item) {
		super(item);
		label = SyncUtils.getUserStore().parseUser(item, RequestType.tag).getDisplayName();
	}
}
