/*
 * Static parsers that turn Flickr JSON responses into model lists: comments, groups, group
 * members, discussions and replies, galleries and camera brands. Photo lists go through
 * ResponseParser.parseList with a parser chosen by PhotoMethod. Comments, discussions, replies and
 * members also register their authors in the shared user store through parseUser. Methods that
 * take a list return null for a null input, while parseComments returns an empty list when its
 * array is missing.
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.filter.ParserFactory;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.callbacks.JsonParser;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.repository.UserRepository;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailsParser extends ResponseParser {

	/**
	 * The value can be a string or a number; checks for both. Negative results become 0.
	 */
	public static int parseInt(JSONObject j, String... ps) {
		// The string lookup wins, and the integer lookup runs only when no string is found. For
		// example, "42" gives 42, "abc" parses to -1, and a missing string with a stored -3 gives
		// -3; the clamp below turns both negatives into 0.
		String nstr = getFirstString(j, null, ps);
		int n = nstr == null ? getInteger(j, -1, ps) : TypeUtils.parseIntOr(nstr, -1);
		if (n < 0) {
			n = 0;
		}
		return n;
	}

	public static List<PhotoComment> parseComments(JSONObject jroot) {
		List<PhotoComment> comments = CoreUtils.concatLists();
		UserRepository users = SyncUtils.getUserStore();
		JSONObject jcomments = getSubObject(jroot, "comments");
		JSONArray arr = optSubArray(jcomments, "comment");
		// When no "comment" array is found, the empty list is returned unsorted.
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject one = getObject(arr, i);
				PhotoComment c = new PhotoComment(one);
				// Registers the commenter in the user store as a side effect; the returned user is
				// not kept.
				users.parseUser(one, RequestType.comments);
				comments.add(c);
			}
			// Sorted by PhotoComment's natural ordering, once, after all comments are added.
			Collections.sort(comments);
		}

		return comments;
	}

	public static List<Group> parseGroups(List<JSONObject> jgroups) {
		// A null input gives null rather than an empty list, as in the other list parsers here.
		if (jgroups == null) {
			return null;
		}
		List<Group> groups = CoreUtils.concatLists();
		for (JSONObject one : jgroups) {
			Group g = new Group(one);
			groups.add(g);
		}
		return groups;
	}

	public static List<UserItem> parseGroupMembers(List<JSONObject> jusers) {
		if (jusers == null) {
			return null;
		}
		List<UserItem> users = CoreUtils.concatLists();
		for (JSONObject one : jusers) {
			// Unlike parseComments, the list holds the UserItem returned by parseUser, one per
			// member, in input order.
			UserItem user = SyncUtils.getUserStore().parseUser(one, RequestType.groupMembers);
			users.add(user);
		}
		return users;
	}

	public static List<Photo> parseGroupBrowse(List<JSONObject> jphotos) {
		// Parser chosen for the groupBrowse method; parseList returns null for a null list.
		final JsonParser f = ParserFactory.getParser(PhotoMethod.groupBrowse);
		return parseList(jphotos, f);
	}

	public static List<GroupTopic> parseGroupDiscussions(List<JSONObject> jposts) {
		if (jposts == null) {
			return null;
		}
		List<GroupTopic> posts = CoreUtils.concatLists();
		UserRepository users = SyncUtils.getUserStore();
		for (JSONObject one : jposts) {
			GroupTopic post = new GroupTopic(one);
			// Records the topic author in the user store, using the same request type as comments.
			users.parseUser(one, RequestType.comments);
			posts.add(post);
		}
		return posts;
	}

	public static List<GroupReply> parseGroupTopics(List<JSONObject> jposts) {
		if (jposts == null) {
			return null;
		}
		List<GroupReply> posts = CoreUtils.concatLists();
		UserRepository users = SyncUtils.getUserStore();

		for (JSONObject one : jposts) {
			GroupReply post = new GroupReply(one);
			// Reply authors are registered the same way as discussion authors.
			users.parseUser(one, RequestType.comments);
			posts.add(post);
		}
		return posts;
	}

	public static List<Gallery2> parseGalleries(List<JSONObject> jgalleries) {
		if (jgalleries == null) {
			return null;
		}
		List<Gallery2> galleries = CoreUtils.concatLists();
		for (JSONObject one : jgalleries) {
			Gallery2 gallery = new Gallery2(one);
			galleries.add(gallery);
		}
		return galleries;
	}

	public static Gallery2 parseGallery(JSONObject jgallery) {
		if (jgallery == null) {
			return null;
		}
		// The gallery fields sit under a "gallery" key, so the object is unwrapped before
		// construction.
		jgallery = getSubObject(jgallery, "gallery");
		return new Gallery2(jgallery);
	}

	public static List<Photo> parseGalleryBrowse(List<JSONObject> jphotos) {
		final JsonParser f = ParserFactory.getParser(PhotoMethod.galleryBrowse);
		List<Photo> items = parseList(jphotos, f);
		return items;
	}

	public static List<Brand> parseCameraBrands(JSONObject jroot) {
		if (jroot == null) {
			return null;
		}
		final JSONObject jbrands1 = getSubObject(jroot, "brands");
		final JSONArray jbrands = getSubArray(jbrands1, "brand");
		final List<Brand> brands = CoreUtils.concatLists();

		// An empty brand array gives an empty list, while a null root gives null.
		if (isEmpty(jbrands)) {
			return brands;
		}

		for (int i = 0; i < jbrands.length(); i++) {
			final JSONObject jbrand = getObject(jbrands, i);
			final Brand brand = new Brand(jbrand);
			brands.add(brand);
		}

		return brands;
	}

}
