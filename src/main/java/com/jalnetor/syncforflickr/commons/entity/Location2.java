/*
 * Holds a place parsed from optional JSON fields: country, region, locality and coordinates.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.text3.TextUtils2;

import org.json.JSONObject;

public class Location2 extends BaseEntity {

	public String country;
	public String region;
	public String locality;
	public float longitude;
	public float latitude;

	public Location2(JSONObject g) {
		country = ResponseParser.optString(g, "country");
		region = ResponseParser.optString(g, "region");
		locality = ResponseParser.optString(g, "locality");
		latitude = ResponseParser.optFloat(g, "latitude");
		longitude = ResponseParser.optFloat(g, "longitude");
	}

	public String getAddress() {
		// Joins the three names with a comma and a space, country first and locality last.
		return TextUtils2.join(", ", country, region, locality);
	}
}
