/*
 * Carries an id, a label and locked, enabled and hidden flags. The JSON constructor stores only
 * the id.
 */
package com.jalnetor.syncforflickr.entity;

import com.jalnetor.yura.commons.entity.BaseEntity;

import org.json.JSONObject;

public class FlickrBase extends BaseEntity {

	public String	id;
	public String	label;
	public boolean	locked;
	public boolean	enabled;
	public boolean	hidden;

	public FlickrBase() {
	}

	public FlickrBase(String id, JSONObject root) {
		this.id = id;
	}

	public boolean hasId() {
		return id != null;
	}

}
