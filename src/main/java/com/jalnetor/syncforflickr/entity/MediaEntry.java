/*
 * Describes one media rendition parsed from JSON. Width and height come from the Resolution base,
 * and url and type come from the field names the caller passes. compareArea ranks photos below
 * other types and labels containing "original" above others, and only then falls back to the base
 * area comparison.
 */
package com.jalnetor.syncforflickr.entity;

import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import org.json.JSONObject;

public class MediaEntry extends Resolution {

	public final String		url;
	public final MediaType	type;

	public final String		label;
	public final String		sourceUrl;

	public MediaEntry(JSONObject object, String widthField, String heightField, String urlField, String typeField) {
		super(object, widthField, heightField);

		if (isUnset()) {
			url = null;
			label = null;
			type = MediaType.photo;
			sourceUrl = null;
		} else {
			url = ResponseParser.optString(object, urlField);
			// Without a type field the entry is a photo labelled "photo". With one, label and
			// source url come from the fixed "label" and "url" keys.
			if (typeField == null) {
				type = MediaType.photo;
				label = "photo";
				sourceUrl = null;
			} else {
				String mediaType = ResponseParser.optString(object, typeField);
				type = MediaType.fromName(mediaType);

				String label2 = ResponseParser.optString(object, "label");
				label = CoreUtils.toStringOrEmpty(label2);

				sourceUrl = ResponseParser.optString(object, "url");
			}
		}
	}

	@Override
	public int compareArea(Resolution resolution) {
		if (resolution instanceof MediaEntry) {
			MediaEntry e2 = (MediaEntry) CoreUtils.unwrap(resolution);
			// Example: a photo compared to a video returns -1, and the video compared to the photo
			// returns 1, whatever their sizes.
			if (type != e2.type) {
				return type == MediaType.photo ? -1 : 1;
			}

			if (label != null && e2.label != null) {
				if (label.contains("original")) {
					return 1;
				}
				if (e2.label.contains("original")) {
					return -1;
				}
			}
		}
		return super.compareArea(resolution);
	}

	@Override
	public String toString() {
		return String.format("%s. Url: %s. Type: %s. Label: %s", super.toString(), url, type, label);
	}

}
