/*
 * JSON parsing helpers built on JsonUtils for Flickr responses: dates, photo sizes taken from a
 * sizes response or from url_ keys, nested "_content" values, collection trees and photo lists.
 * List parsers send each object through a JsonParser from ParserFactory and return null for a null
 * input. PhotoSizes.parseSizes relies on parsePhotoSizes, and parseSizesFromUrls passes its result
 * to PhotoSizes.sortAndFilter.
 */
package com.jalnetor.syncforflickr.queue;

import android.text.TextUtils;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.filter.ParserFactory;
import com.jalnetor.syncforflickr.callbacks.JsonParser;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.helpers.JsonUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser extends JsonUtils {

	public static Date parseUnixDate(JSONObject jroot, String key) {
		String date = optString(jroot, key);
		if (date != null) {
			// An all-digit value is read as a Unix timestamp; anything else goes to the shared
			// date format.
			if (TextUtils.isDigitsOnly(date))
				return optUnixDate(jroot, key);
			// the one format is shared by the loaders' threads, as DateUtils.formatDate holds it
			try {
				synchronized (DateUtils.dateFormat) {
					return DateUtils.dateFormat.parse(date);
				}
			} catch (ParseException e) {
				// A parse failure is logged and the method returns null, the same as for a missing
				// key.
				AppLog.it(e);
			}
		}
		return null;
	}

	public static List<Resolution> parsePhotoSizes(JSONObject jsizes) {
		List<Resolution> items = CoreUtils.concatLists();
		// Expects sizes.size; each entry's dimensions, URL and media type come from width, height,
		// source and media.
		jsizes = getSubObject(jsizes, "sizes");
		JSONArray arr = getSubArray(jsizes, "size");
		for (int i = 0; i < arr.length(); i++) {
			JSONObject size = getObject(arr, i);
			MediaEntry item = new MediaEntry(size, "width", "height", "source", "media");
			// Entries without a URL are skipped; the list stays unsorted here, and parseSizes
			// sorts it.
			if (item.url != null) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Prefix of the per-size URL keys in photo objects.
	 */
	private final static String url_ = "url_";

	public static List<Resolution> parseSizesFromUrls(JSONObject photo) {
		List<Resolution> items = CoreUtils.concatLists();

		Iterator<String> keys = photo.keys();
		int lengthOfUrlKey = url_.length();

		while (keys.hasNext()) {
			String key = keys.next();
			if (!CoreUtils.startsWithSafe(key, url_)) {
				continue;
			}
			// Skips a bare "url_" key.
			if (key.length() == lengthOfUrlKey) {
				continue;
			}
			String popFix = key.substring(lengthOfUrlKey);
			// Only suffixes of one or two characters count. For example, "url_m" pairs with
			// width_m and height_m, "url_sq" is kept, and "url_abc" is skipped.
			if (CoreUtils.lengthOf((CharSequence) popFix) > 2) {
				continue;
			}
			String width = "width_" + popFix;
			String height = "height_" + popFix;
			MediaEntry item = new MediaEntry(photo, width, height, key, null);
			if (item.url != null) {
				items.add(item);
			}
		}

		// Sorting here makes the result independent of the order in which keys were iterated.
		return PhotoSizes.sortAndFilter(items);
	}

	public static String readString(JSONObject root, String key) {
		JSONObject dateSubObject = optSubObject(root, key);
		// A value given as an object holds its text under "_content"; a plain value is read
		// directly.
		return dateSubObject == null ? optString(root, key) : optString(dateSubObject, "_content");
	}

	public static int getContentInt(final JSONObject json, final String key) {
		final JSONObject obj = optSubObject(json, key);
		if (null == obj) {
			// -1 signals that the key holds no sub-object.
			return -1;
		}
		return getInt(obj, "_content");
	}

	public static List<PhotoCollection> parseCollections(JSONObject jroot) {
		jroot = optSubObject(jroot, "collections");
		if (jroot == null) {
			// A response without "collections" gives an empty list, not null.
			return CoreUtils.concatLists();
		}
		JSONArray collections = optSubArray(jroot, "collection");
		return parseCollectionTree(collections);
	}

	public static List<PhotoSet> parseGalleryList(List<JSONObject> galleries) {
		return parseList(galleries, ParserFactory.albumParser);
	}

	public static List<Photo> parseSearchPhotos(List<JSONObject> jphotos) {
		final JsonParser f = ParserFactory.getParser(PhotoMethod.getPhotos);
		return parseList(jphotos, f);
	}

	public static List<Photo> parseUserPhotos(List<JSONObject> jphotos) {
		return parsePhotostream(jphotos);
	}

	public static List<Photo> parsePhotostream(List<JSONObject> jphotos) {
		final JsonParser f = ParserFactory.getParser(PhotoMethod.photostream);
		return parseList(jphotos, f);
	}

	public static List<Photo> parseFavorites(List<JSONObject> jphotos) {
		final JsonParser f = ParserFactory.getParser(PhotoMethod.favorites);
		return parseList(jphotos, f);
	}

	public static List<Photo> parsePhotostreamCompat(List<JSONObject> jphotos) {
		return parsePhotostream(jphotos);
	}

	/**
	 * Each parser result is cast to T without a check; the list keeps the input order.
	 */
	protected static <T extends Album> List<T> parseList(List<JSONObject> json, JsonParser f) {
		if (json == null) {
			return null;
		}
		List<T> items = CoreUtils.concatLists();
		for (JSONObject one : json) {
			T item = CoreUtils.cast(f.parse(one));
			items.add(item);
		}
		return items;
	}

	private static List<PhotoCollection> parseCollectionTree(JSONArray jroot) {
		List<PhotoCollection> result = CoreUtils.concatLists();
		if (jroot == null) {
			return result;
		}
		for (int i = 0; i < jroot.length(); i++) {
			JSONObject one = getObject(jroot, i);
			PhotoCollection collection = new PhotoCollection(one);
			// A collection holds either sets or sub-collections: when a "set" array exists, nested
			// collections are not read.
			JSONArray photoSets = optSubArray(one, "set");
			if (photoSets == null) {
				JSONArray subCollections = optSubArray(one, "collection");
				if (subCollections != null) {
					// Recursion follows nested collections to whatever depth the JSON has.
					collection.subCollections = parseCollectionTree(subCollections);
				}
			} else {
				collection.photoSets = parseCollectionSets(photoSets, null);
			}
			// Both lists pass through copyOrNull after parsing, whichever branch ran.
			collection.photoSets = CoreUtils.copyOrNull(collection.photoSets);
			collection.subCollections = CoreUtils.copyOrNull(collection.subCollections);
			result.add(collection);
		}

		return result;
	}

	private static List<PhotoSet> parseCollectionSets(JSONArray jphotoSets, Set<String> outSetIds) {
		List<PhotoSet> sets = CoreUtils.concatLists();
		for (int i = 0; i < jphotoSets.length(); i++) {
			JSONObject jset = getObject(jphotoSets, i);
			PhotoSet album = AppServices.getFactory().createPhoto(jset, ListType.getCollections);
			sets.add(album);
			// Passing null, as parseCollectionTree does, skips collecting set ids.
			if (outSetIds != null) outSetIds.add(album.id);
		}
		return sets;
	}

}
