/*
 * Hands out JsonParser instances: a single shared album parser, and a DefaultEntityParser per
 * PhotoMethod that is built on first request and reused afterward. The static cache map is shared
 * by every caller of getParser.
 */
package com.jalnetor.syncforflickr.filter;

import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.callbacks.JsonParser;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Map;

public class ParserFactory {
	public final static JsonParser albumParser = new AlbumParser();
	private static Map<PhotoMethod, JsonParser> cache;

	// Lazily creates and caches one parser per method type.
	public static JsonParser getParser(PhotoMethod type) {
		// The map does not exist until the first call reaches this line.
		if (cache == null) {
			cache = CoreUtils.newMap();
		}
		JsonParser parser = cache.get(type);
		// A null lookup means no parser exists for this type yet. The first request for a method
		// creates and stores one, and a second request returns that same object.
		if (parser == null) {
			parser = new DefaultEntityParser(type);
			cache.put(type, parser);
		}
		return parser;
	}
}
