package com.jalnetor.json.utils;

import my.org.json.JSONArray;
import my.org.json.JSONException;
import my.org.json.JSONObject;

public class JsonUtils {

	public static String getString(JSONObject json, String key) throws JSONException {
		return json.getString(key);
	}

	public static String optString(JSONObject json, String key, String defaultValue) {
		return json.optString(key, defaultValue);
	}

	public static int optInt(JSONObject json, String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}

	/** @return the array under the key, or null when there is none. */
	public static JSONArray optArray(JSONObject json, String key) {
		return json.optJSONArray(key);
	}
}
