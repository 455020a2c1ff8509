/*
 * JsonParser bound to one PhotoMethod at construction. parse passes each JSON entry together with
 * that fixed method to AppServices, which returns the Album.
 */
package com.jalnetor.syncforflickr.filter;

import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.callbacks.JsonParser;
import com.jalnetor.syncforflickr.queue.AppServices;

import org.json.JSONObject;

public class DefaultEntityParser implements JsonParser {

	/**
	 * Stays fixed for the object's lifetime, so one instance serves a single method type and can
	 * be cached per type.
	 */
	private final PhotoMethod type;

	public DefaultEntityParser(PhotoMethod type) {
		this.type = type;
	}

	@Override
	public Album parse(JSONObject entry) {
		return AppServices.getInstance().parseEntity(entry, type);
	}
}
