/*
 * Rewrites a JSON tree between full and abbreviated vocabularies. Object keys and string values
 * are swapped through one dictionary, recursing through nested objects and arrays. The key set of
 * the reverse dictionary is passed down as the target vocabulary and is used only to reject
 * ambiguous strings. Object values must be strings or arrays, and array items must be objects or
 * arrays; anything else throws a RuntimeException.
 */
package com.jalnetor.ads;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import my.org.json.JSONArray;
import my.org.json.JSONException;
import my.org.json.JSONObject;

public class AdWhirlTranslator {

	public static JSONObject toAbbreviated(JSONObject src) throws JSONException {
		return translateObject(src, AdWhirlTranslatorDictionaries.fullToAbbreviation,
				AdWhirlTranslatorDictionaries.abbreviationToFull.keySet());
	}

	public static JSONObject toFull(JSONObject src) throws JSONException {
		return translateObject(src, AdWhirlTranslatorDictionaries.abbreviationToFull,
				AdWhirlTranslatorDictionaries.fullToAbbreviation.keySet());
	}

	private static JSONObject translateObject(JSONObject src, Map<String, String> dictionary, Set<String> allKeys)
			throws JSONException {
		JSONObject result = new JSONObject();

		for (String originalKey : keysOf(src)) {
			String key = dictionary.get(originalKey);

			// Keys missing from the dictionary are copied unchanged, with no target-vocabulary
			// check like the one applied to string values.
			if (key == null)
				key = originalKey;

			Object originalValue = src.get(originalKey);
			Object value;

			if (originalValue instanceof JSONArray)
				value = translateArray((JSONArray) originalValue, dictionary, allKeys);
			else if (originalValue instanceof String)
				value = translateString((String) originalValue, dictionary, allKeys);
			else
				throw new RuntimeException();

			// If two source keys translate to the same key, the later one in iteration order
			// overwrites the earlier.
			result.put(key, value);
		}

		return result;
	}

	private static String translateString(String value, Map<String, String> dictionary, Set<String> allKeys) {
		String translation = dictionary.get(value);

		if (translation == null) {
			// An untranslatable string that already belongs to the target vocabulary could not be
			// told apart from a translated one, so it is rejected. For example, when abbreviating,
			// a value that is already an abbreviation throws. Other unknown strings pass through.
			if (allKeys.contains(value))
				throw new RuntimeException("Translation is impossible: '" + value + "'");
		} else
			value = translation;

		return value;
	}

	private static JSONArray translateArray(JSONArray src, Map<String, String> dictionary, Set<String> allKeys)
			throws JSONException {
		JSONArray result = new JSONArray();

		int len = src.length();

		for (int i = 0; i < len; i++) {
			Object originalValue = src.get(i);
			Object value;

			if (originalValue instanceof JSONObject)
				value = translateObject((JSONObject) originalValue, dictionary, allKeys);
			else if (originalValue instanceof JSONArray)
				value = translateArray((JSONArray) originalValue, dictionary, allKeys);
			else
				throw new RuntimeException();

			result.put(value);
		}

		return result;
	}

	private static List<String> keysOf(JSONObject src) {
		return CommonUtils.toList(src.keys());
	}
}
