/*
 * Readers for org.json values in two families: get methods return null for a null object but throw
 * a RuntimeException through fail when a key is missing or has the wrong type, while opt methods
 * return null in those cases. The defaulting and first-match helpers are built on the opt methods.
 * Strings pass through readString, which turns empty text and JSON null into null, and Unix-second
 * timestamps pass through parseUnixDate.
 */
package com.jalnetor.yura.commons.helpers;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalnetor.yura.commons.text3.TextUtils2;

public class JsonUtils {

	// start: get value
	public static Object getValue(JSONObject responseObject, String valueName) {
		// A null object gives null; a missing key fails with the object's text as the message.
		try {
			return responseObject == null ? null : responseObject.get(valueName);
		} catch (JSONException e1) {
			return fail(responseObject);
		}
	}

	/**
	 * Any JSONException, such as a missing key, is swallowed and reported as null.
	 */
	public static Object optValue(JSONObject responseObject, String valueName) {
		if (responseObject != null) {
			try {
				return responseObject.get(valueName);
			} catch (JSONException e) {
			}
		}
		return null;
	}

	public static boolean isEmpty(JSONArray json) {
		return json == null || json.length() == 0;
	}

	// end: get value

	// start: get object
	public static JSONObject parseObject(String json) {
		// Wraps the JSONException itself, unlike parseObjectOrFail, which puts the input text in
		// the message.
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null array gives null rather than an empty list; entries go through getObject, so JSON
	 * null entries become null list elements.
	 */
	public static List<JSONObject> toObjectList(JSONArray json) {
		if (json == null)
			return null;

		List<JSONObject> list = CoreUtils.newList();
		for (int i = 0; i < json.length(); i++) {
			JSONObject jsonObject = getObject(json, i);
			list.add(jsonObject);
		}
		return list;
	}

	public static JSONObject parseObjectOrFail(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			// The message is the input text, cut to 1024 characters by fail.
			return fail(json);
		}
	}

	public static JSONObject tryParseObject(String json) {
		// Empty text returns null without parsing, and malformed text also returns null.
		if (CoreUtils.isEmptyText(json))
			return null;

		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * JSONObject.NULL maps to null. An index out of range ends in a RuntimeException wrapping the
	 * JSONException, because the retry inside the inner catch throws again. A non-object entry
	 * raises ClassCastException from the cast.
	 */
	public static JSONObject getObject(JSONArray respArray, int i) {
		try {
			try {
				Object object = respArray.get(i);
				return object == JSONObject.NULL ? null : (JSONObject) object;
			} catch (JSONException e) {
				return fail(respArray.get(i));
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every RuntimeException from getObject, including the ClassCastException for a non-object
	 * entry and the wrapped out-of-range error, becomes null.
	 */
	public static JSONObject optObject(JSONArray respArray, int i) {
		try {
			return JsonUtils.getObject(respArray, i);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The text must be a JSON array whose element 0 is an object; an empty array or another
	 * element type throws.
	 */
	public static JSONObject parseFirstObject(String json) {
		try {
			JSONArray array = new JSONArray(json);
			JSONObject object = array.getJSONObject(0);
			return object;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

	}

	// end: get object

	// start: get sub object, array

	public static int length2(JSONArray array) {
		// A null array counts as length 0.
		return array == null ? 0 : array.length();
	}

	/**
	 * A missing key returns null through the has check; a present value that is not an object
	 * makes getJSONObject throw, which is also turned into null.
	 */
	public static JSONObject optSubObject(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart))
					return object.getJSONObject(namePart);
			} catch (JSONException e) {
				return null;
			}

		}
		return null;
	}

	/**
	 * A missing key or non-object value fails with the object's text.
	 */
	public static JSONObject getSubObject(JSONObject object, String namePart) {
		try {
			return object == null ? null : object.getJSONObject(namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	/**
	 * Each part must exist and hold an object, or getSubObject fails. The null check only stops
	 * the walk when the starting object is null. For {"a":{"b":{}}} and parts ("a", "b") the inner
	 * {} is returned; no parts returns the input.
	 */
	public static JSONObject getObjectPath(JSONObject object, String... parts) {
		for (String part : parts) {
			object = getSubObject(object, part);
			if (object == null)
				return null;
		}
		return object;
	}

	/**
	 * A missing or non-object step anywhere in the path returns null instead of throwing.
	 */
	public static JSONObject optObjectPath(JSONObject object, String... parts) {
		for (String part : parts) {
			object = optSubObject(object, part);
			if (object == null)
				return null;
		}
		return object;
	}

	public static JSONArray parseArray(String json) {
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			return fail(json);
		}
	}

	/**
	 * A missing key or non-array value fails with the object's text.
	 */
	public static JSONArray getSubArray(JSONObject object, String namePart) {
		try {
			return object == null ? null : object.getJSONArray(namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	/**
	 * Same checks as optSubObject, applied to arrays.
	 */
	public static JSONArray optSubArray(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart))
					return object.getJSONArray(namePart);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	// end: get sub object

	// start: get string

	public static String getFirstString(JSONObject object, String defaultValue, String... namePart) {
		// Names are tried in order, and the first value readString keeps wins. For {"name":"Ann"}
		// with names ("nick", "name"), the result is "Ann". If none matches, defaultValue is
		// returned, but a null object returns null, not the default.
		if (object != null) {
			for (String name : namePart) {
				String s = optString(object, name);
				if (s != null) {
					return s;
				}
			}
			return defaultValue;
		}
		return null;
	}

	/**
	 * Present, non-empty values are joined with single spaces in name order. For
	 * {"first":"A","last":"B"} and names first, middle, last, the result is "A B"; no usable value
	 * gives null.
	 */
	public static String getJoinedString(JSONObject object, String... names) {
		if (object != null) {
			List<String> list = CoreUtils.newList();
			for (String name : names) {
				String s = optString(object, name);
				if (!TextUtils2.isNullOrEmpty(s)) {
					list.add(s);
				}
			}
			String result = list.isEmpty() ? null : TextUtils2.join(list, " ");
			return result;
		}
		return null;
	}

	public static Set<String> getStringSet(JSONArray array, String namePart) {
		// A null array gives an empty set. Every element must be an object, or the whole call
		// throws. Elements whose value is missing, empty or JSON null are skipped, and duplicate
		// values collapse.
		Set<String> set = CoreUtils.newSet();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object;
				try {
					object = array.getJSONObject(i);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				String name = optString(object, namePart);
				if (name != null)
					set.add(name);
			}
		}
		return set;
	}

	public static String getString(JSONObject object, String namePart) {
		try {
			// A missing key fails; an empty string or JSON null value comes back as null.
			return object == null ? null : readString(object, namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	/**
	 * The default also covers empty and JSON null values, since optString returns null for them.
	 */
	public static String getString(JSONObject object, String name, String defaultValue) {
		String s = optString(object, name);
		return s == null ? defaultValue : s;
	}

	public static String optString(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart))
					return readString(object, namePart);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	// end: get string

	// start: get integer

	public static Integer getInteger(JSONObject object, int defaultValue, String... names) {
		// Returns the first name holding a readable int, otherwise defaultValue; a null object
		// returns null, not the default.
		if (object != null) {
			for (String name : names) {
				Integer integer = optInteger(object, name);
				if (integer != null)
					return integer;
			}
			return defaultValue;
		}
		return null;
	}

	public static Integer getInteger(JSONObject object, String namePart) {
		try {
			return object == null ? null : object.getInt(namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	/**
	 * A missing or unreadable value gives 0.
	 */
	public static int getInt(JSONObject object, String namePart) {
		return getInt(object, namePart, 0);
	}

	public static int getInt(JSONObject object, String namePart, int defaultValue) {
		Integer integer = optInteger(object, namePart);
		return integer != null ? integer : defaultValue;
	}

	public static Integer optInteger(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart))
					return object.getInt(namePart);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	// end: get integer

	// start: get double

	public static Double getDouble(JSONObject object, String namePart) {
		try {
			return object == null ? null : object.getDouble(namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	public static Double optDouble(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart)) {
					return object.getDouble(namePart);
				}
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * The double is narrowed to float, so precision beyond float is lost.
	 */
	public static Float optFloat(JSONObject object, String namePart) {
		if (object != null) {
			Double d = optDouble(object, namePart);
			return d != null ? d.floatValue() : null;
		}
		return null;
	}

	/**
	 * The stored number is taken as milliseconds, unlike getUnixDate, which treats it as seconds.
	 */
	public static Date getDate(JSONObject object, String namePart) {
		try {
			return object == null ? null : new Date(object.getLong(namePart));
		} catch (JSONException e) {
			return fail(object);
		}
	}

	public static Date optDate(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart)) {
					long value = object.getLong(namePart);
					return new Date(value);
				}
				return null;
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	// end: get date

	// start: get long

	public static Long getLong(JSONObject object, String namePart) {
		try {
			return object == null ? null : object.getLong(namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	public static Long optLong(JSONObject object, String namePart) {
		if (object != null) {
			try {
				if (object.has(namePart)) {
					long value = object.getLong(namePart);
					return value;
				}
				return null;
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	// end: get long

	// start: date from Unix

	public static Date getUnixDate(JSONObject object, String namePart) {
		// A missing key returns null rather than failing, because parseUnixDate checks has first;
		// only a present non-numeric value fails.
		try {
			return object == null ? null : parseUnixDate(object, namePart);
		} catch (JSONException e) {
			return fail(object);
		}
	}

	public static Date optUnixDate(JSONObject object, String namePart) {
		if (object != null) {
			try {
				return parseUnixDate(object, namePart);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * The first name holding a positive Unix-seconds value wins; missing, non-positive or
	 * unreadable values are skipped.
	 */
	public static Date getFirstDate(JSONObject object, String... names) {
		if (object != null) {
			for (String name : names) {
				Date d = optUnixDate(object, name);
				if (d != null)
					return d;
			}
			return null;
		}
		return null;
	}

	// end: date from Unix

	// start: boolean

	public static boolean getBoolean(JSONObject object, String name) {
		// A missing key reads as false; a present value that getBoolean cannot read fails with the
		// object's text.
		boolean result = false;
		if (object != null) {
			try {
				result = object.has(name) ? object.getBoolean(name) : false;
			} catch (JSONException e) {
				return fail(object);
			}
		}
		return result;
	}

	/**
	 * A numeric value is routed to getBooleanFromInt, and anything else to getBoolean. A null
	 * object or missing key gives defaultValue.
	 */
	public static boolean getBoolean(JSONObject object, String name, boolean defaultValue) {
		boolean result = object != null && object.has(name) ? (object.opt(name) instanceof Number ? getBooleanFromInt(object, name, defaultValue) : getBoolean(object, name)) : defaultValue;
		return result;
	}

	public static boolean getBooleanFromInt(JSONObject object, String name, boolean defaultValue) {
		boolean result;
		if (object != null && object.has(name)) {
			// A present value that is not an int fails through getInteger instead of falling back
			// to defaultValue; the int is then judged by BooleanUtils.isNonZero.
			Integer e = JsonUtils.getInteger(object, name);
			result = BooleanUtils.isNonZero(e.intValue());
		} else {
			result = defaultValue;
		}
		return result;
	}

	// end: boolean

	public static boolean hasAll(JSONObject object, String... names) {
		// An empty name list gives false rather than a vacuous true.
		if (CoreUtils.isEmptyArray(names))
			return false;
		if (object == null)
			return false;
		for (String name : names) {
			if (!object.has(name))
				return false;
		}
		return true;
	}

	public static boolean hasAny(JSONObject object, String... names) {
		// An empty name list or null object gives false.
		if (CoreUtils.isEmptyArray(names))
			return false;
		if (object == null)
			return false;
		for (String name : names) {
			if (object.has(name))
				return true;
		}
		return false;
	}

	/**
	 * Never returns; the generic return type lets callers write return fail(...) in any method.
	 * The message is the object's text, cut to 1024 characters.
	 */
	private static <T> T fail(Object object) {
		throw new RuntimeException(TextUtils2.ellipsizeEnd(CoreUtils.toStringOrNull(object), 1024));
	}

	private static String readString(JSONObject object, String namePart) throws JSONException {
		String s = object.getString(namePart);
		s = TextUtils2.nullIfEmpty(s);
		// getString returns JSON null as the text null, so when CoreUtils.containsItem matches
		// "null" the raw value is checked. A real string "null" is kept, and only JSONObject.NULL
		// becomes null.
		if (CoreUtils.containsItem(s, "null"))
			if (object.get(namePart) == JSONObject.NULL)
				return null;
		return s;
	}

	/**
	 * The value is in seconds and is scaled by 1000 to milliseconds, so 1 becomes Date(1000). Zero
	 * or negative values, and a missing key, give null.
	 */
	private static Date parseUnixDate(JSONObject object, String namePart) throws JSONException {
		if (object.has(namePart)) {
			long value = object.getLong(namePart);
			if (value < 1)
				return null;
			return new Date(value * 1000);
		}
		return null;
	}
}
