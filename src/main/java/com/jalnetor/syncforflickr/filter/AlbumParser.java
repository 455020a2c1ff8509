/*
 * JsonParser that turns a JSON entry into an Album through the shared AppServices instance, always
 * passing ListType.getAlbums as the type.
 */
package com.jalnetor.syncforflickr.filter;

import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.callbacks.JsonParser;
import com.jalnetor.syncforflickr.queue.AppServices;

import org.json.JSONObject;

/**
 * Package class
 */
class AlbumParser implements JsonParser {
	/**
	 * Package-private, so code outside the package gets it through ParserFactory.albumParser.
	 */
	@Override
	public Album parse(JSONObject entry) {
		return AppServices.getInstance().parseEntity(entry, ListType.getAlbums);
	}
}
