package com.jalnetor.commons.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Date;
import java.util.List;

/** Значения настроек в строковом виде: список строк — массив JSON, дата — миллисекунды. */
public class ConvertUtils {

	public static List<String> toList(String json) {
		List<String> list = CommonUtils.newArrayList();
		if (CommonUtils.isEmptyString(json))
			return list;
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++)
				list.add(array.getString(i));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	public static String fromList(List<String> list) {
		if (list == null)
			return null;
		JSONArray array = new JSONArray();
		for (String item : list)
			array.put(item);
		return array.toString();
	}

	public static Date parseDate(String value) {
		if (CommonUtils.isEmptyString(value))
			return null;
		return new Date(Long.parseLong(value));
	}

	public static String formatDate(Date date) {
		return date == null ? null : Long.toString(date.getTime());
	}
}
