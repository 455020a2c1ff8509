/*
 * Parses, searches and formats photo tags from API responses. parseTags reads the "tags" value and
 * passes each raw tag to parseTag. parseTag maps syncforflickr machine tags to typed tags, other
 * machine tags to NamespacedTag and any other non-empty text to a plain Tag. indexOfTag, findTag
 * and containsAllTags look only at NamespacedTag items in the syncforflickr namespace, and so does
 * filterSyncTags.
 */
package com.jalnetor.syncforflickr.tags;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.extractors.FlickrConstants;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.tags.model.Tag;
import com.jalnetor.syncforflickr.tags.model.machine.AlbumIdTag;
import com.jalnetor.syncforflickr.tags.model.machine.AlbumNameTag;
import com.jalnetor.syncforflickr.tags.model.machine.NamespacedTag;
import com.jalnetor.syncforflickr.tags.model.machine.VersionTag;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.text3.HexCodec;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagUtils {

	public static Collection<RawResponse> excludeSystemTags(Collection<RawResponse> tags) {
		return CoreUtils.filter(tags, new TagFilter());
	}

	public static String toRawString(Collection<RawResponse> tags) {
		// A null or empty collection gives null, not an empty string.
		if (CoreUtils.isEmptyCollection(tags)) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean comma = false;
		for (RawResponse tag : tags) {
			if (comma) {
				// Tags are separated by five spaces, and a null element still gets a separator:
				// [a, null, b] gives "a", ten spaces, then "b".
				sb.append("     ");
			}
			if (tag != null) {
				sb.append(tag.raw);
			}
			comma = true;
		}
		return sb.toString();
	}

	public static List<RawResponse> parseTags(JSONObject response) {
		Object alltags = DetailsParser.optValue(response, "tags");
		List<RawResponse> parsed = null;
		if (alltags == null) {
			// A missing "tags" value yields an empty list.
			parsed = CoreUtils.newList();
		}
		if (alltags instanceof String) {
			String allTags = CoreUtils.cast(alltags);
			parsed = CoreUtils.newList();
			if (allTags != null) {
				// Space-separated form: each piece is parsed, and pieces for which parseTag
				// returns null are left out.
				String[] a = TextUtils2.split(allTags, " ");
				if (CoreUtils.isNotEmptyArray(a)) {
					for (String raw : a) {
						RawResponse parsedTag = parseTag(raw);
						if (parsedTag != null) {
							parsed.add(parsedTag);
						}
					}
				}
			}
		}
		if (alltags instanceof JSONObject) {
			JSONObject data = CoreUtils.cast(alltags);
			JSONArray a = DetailsParser.optSubArray(data, "tag");
			parsed = CoreUtils.newList();
			for (int i = 0; i < a.length(); i++) {
				JSONObject helper = ResponseParser.getObject(a, i);
				RawResponse parsedTag = parseTag(ResponseParser.getString(helper, "raw"));
				if (parsedTag != null) {
					// Only the object form carries an "id" for each tag, so tags parsed from the
					// string form have no id set.
					parsedTag.id = ResponseParser.getString(helper, "id");

					AppLog.me("FlickrApi", "Tag: %s (%s)", parsedTag, TypeUtils.getTypeName(parsedTag));

					parsed.add(parsedTag);
				}
			}
		}
		if (parsed == null) {
			// Any other value type leaves parsed null and is handed to Casts.unsupported.
			parsed = (List<RawResponse>) Casts.unsupported(alltags);
		}
		return parsed;
	}

	public static List<RawResponse> filterSyncTags(List<RawResponse> tags) {
		List<RawResponse> result = CoreUtils.newList();
		// The for-each needs a non-null list; a null list throws NullPointerException here.
		for (RawResponse tag : tags) {
			if (TypeUtils.isNotInstanceOf(tag, NamespacedTag.class))
				continue;
			NamespacedTag ns = CoreUtils.cast(tag);
			if (CoreUtils.areEqual(ns.namespace, "syncforflickr")) {
				result.add(ns);
			}
		}
		return result;
	}

	public static String joinTagValues(List<RawResponse> tags) {
		StringBuilder sb = new StringBuilder();

		// The comma-joined raw values are built only when CoreUtils.countDownAll(tags) is true;
		// otherwise the result is "". Example: tags a, b gives "a,b".
		if (CoreUtils.countDownAll(tags)) {
			boolean comma = false;
			for (RawResponse tag : tags) {
				if (comma) {
					sb.append(",");
				}
				if (tag != null) {
					sb.append(tag.getRaw());
				}
				comma = true;
			}
		}

		return sb.toString();
	}

	// Returns true when the list is empty or any of the given tags is missing.
	public static boolean containsAllTags(List<RawResponse> tags, String... requiredTagNames) {
		if (CoreUtils.isEmptyList(tags))
			return true;
		// With a non-empty list and no required names, the loop does nothing and the result is
		// false.
		for (String requiredTagName : requiredTagNames) {
			if (findTag(tags, requiredTagName) == null) {
				return true;
			}
		}
		return false;
	}

	public static <T extends RawResponse> T findTag(List<RawResponse> tags, String tagName) {
		int index = indexOfTag(tags, tagName);
		if (index == -1)
			return null;
		RawResponse item = tags.get(index);
		// The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
		// uses the result.
		return (T) item;
	}

	public static int indexOfTag(List<RawResponse> tags, String tagName) {
		if (CoreUtils.isEmptyList(tags)) {
			return -1;
		}
		// The index returned is a position in the full list, with other tags counted too. For
		// [plain Tag, syncforflickr:version=…], looking up "version" gives 1.
		for (int i = 0; i < tags.size(); i++) {
			RawResponse tag = tags.get(i);
			if (TypeUtils.isNotInstanceOf(tag, NamespacedTag.class))
				continue;
			NamespacedTag ns = (NamespacedTag) tag;
			if (CoreUtils.areEqual(ns.namespace, "syncforflickr")) {
				if (CoreUtils.areEqual(ns.key, tagName)) {
					return i;
				}
			}
		}

		return -1;
	}

	public static RawResponse findTagIn(Collection<RawResponse> tags, String value) {
		// The collection is turned into a list for CoreUtils.findByProperty, which compares value
		// against each item's property as read by ItemExtractors.entityIdExtractor.
		List<RawResponse> tl = CoreUtils.toList(tags);
		return CoreUtils.findByProperty(tl, value, ItemExtractors.entityIdExtractor);
	}

	// Machine tags have the form "namespace:name=value".
	private static RawResponse parseTag(String tag) {
		RawResponse result = null;
		String[] parts = TextUtils2.split(tag, ":");
		// The text must split into exactly two parts on ':' and then exactly two on '='. "a:b" or
		// "a:b:c=d" fall through to a plain Tag.
		if (CoreUtils.lengthOf(parts) == 2) {
			String namespace = parts[0];
			String namepart = parts[1];
			String[] nameparts = TextUtils2.split(namepart, "=");
			if (CoreUtils.lengthOf(nameparts) == 2) {
				String name = nameparts[0];
				String value = nameparts[1];
				// Machine tags from other namespaces are kept as generic NamespacedTag items.
				if (!CoreUtils.areEqual(namespace, "syncforflickr")) {
					result = new NamespacedTag(namespace, name, value);
				} else if (CoreUtils.areEqual(name, "version")) {
					result = new VersionTag(value);
				} else if (CoreUtils.containsItem(name, new String[] { "album_name", FlickrConstants.albumNamePlain })) {
					// Album names and ids are hex-decoded from the value, and each accepts two
					// spellings of the key.
					result = new AlbumNameTag(HexCodec.fromHex(value));
				} else if (CoreUtils.containsItem(name, new String[] { "album_fid", FlickrConstants.albumFidPlain })) {
					result = new AlbumIdTag(HexCodec.fromHex(value));
				} else {
					result = new NamespacedTag(namespace, name, value);
					AppLog.log("Unknown tag: %s", result);
				}
			}
		}

		if (result == null) {
			// Null or empty text yields null, which parseTags skips.
			if (CoreUtils.isNotEmpty(tag)) {
				result = new Tag();
				result.raw = tag;
			}
		}

		return result;
	}
}
