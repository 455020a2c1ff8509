/*
 * Contract for turning a JSON object into an Album.
 */
package com.jalnetor.syncforflickr.callbacks;

import com.jalnetor.syncforflickr.entity.Album;

import org.json.JSONObject;

public interface JsonParser {
	Album parse(JSONObject json);
}
