/*
 * Response holder that reads id and raw text from JSON; toString returns raw, and the JSON
 * constructor leaves label unset.
 */
package com.jalnetor.syncforflickr.entity.response;

import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.entity.BaseEntity;

import org.json.JSONObject;

public class RawResponse extends BaseEntity {

	public String label;
	public String id;
	public String raw;

	public RawResponse() {
	}

	public RawResponse(JSONObject responseParams) {
		id = ResponseParser.getString(responseParams, "id");
		raw = ResponseParser.getString(responseParams, "raw");
	}

	public String getRaw() {
		return raw;
	}

	@Override
	public String toString() {
		return raw;
	}
}
