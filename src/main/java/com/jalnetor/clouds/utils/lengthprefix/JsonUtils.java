package com.jalnetor.clouds.utils.lengthprefix;

import org.json.JSONObject;

/** = {@link com.jalnetor.yura.commons.helpers.JsonUtils}. */
public class JsonUtils extends com.jalnetor.yura.commons.helpers.JsonUtils {

	public static JSONObject parse(String json) {
		return parseObject(json);
	}
}
