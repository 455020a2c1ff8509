/*
 * Turns a JSON collection record into a gallery item, reading the title, description and two icon
 * URLs. The constructor then pulls three parts out of the large icon URL with a regex chosen by
 * whether the URL is already https. Those parts become the name that getName returns, plus the
 * inherited title2 and description. A record whose icon URL does not match fails construction.
 * Matching files and comparing entries are not supported and always throw.
 */
package com.jalnetor.syncforflickr.entity.album;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.GalleryItem;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PhotoCollection extends GalleryItem {

	public String iconLargeUrl;
	public String description4;
	public String iconSmallUrl;
	/**
	 * Child collections and photo sets; neither is filled by either constructor here.
	 */
	public List<PhotoCollection> subCollections;

	@SuppressWarnings("rawtypes")
	public List<PhotoSet> photoSets;
	private String id2;

	public PhotoCollection() {
	}

	public PhotoCollection(JSONObject json) {
		super(json);

		title = ResponseParser.getString(json, "title");
		description4 = ResponseParser.getString(json, "description");
		iconLargeUrl = ResponseParser.getString(json, "iconlarge");
		iconSmallUrl = ResponseParser.getString(json, "iconsmall");

		Pattern p;
		if (CoreUtils.startsWithSafe(iconLargeUrl, "https")) {
			// Example: a URL ending in "cols/A_B_x.jpg" gives group 2 "A", group 3 "B" and group 4
			// "jpg". [^cols] is a character class, so it only requires one leading character that
			// is not c, o, l or s.
			p = Pattern.compile("([^cols].*)cols/(.*)_(.*)_.+\\.(.*)");
		} else {
			// Relative icon paths are made absolute
			p = Pattern.compile("(.*)/(.*)_(.*)\\.(.*)");
			iconLargeUrl = "https://www.flickr.com" + iconLargeUrl;
			iconSmallUrl = "https://www.flickr.com" + iconSmallUrl;
		}
		// The relative branch prefixes before matching, so the pattern always runs on the full
		// URL. Example: ".../A_B.jpg" gives "A", "B", "jpg".
		Matcher m = p.matcher(iconLargeUrl);
		if (m.find()) {
			id2 = m.group(2);
			title2 = m.group(3);
			description = m.group(4);
		}

		// id2 stays null only when the regex found no match, so a non-matching icon URL makes
		// construction throw.
		if (id2 == null) {
			throw new RuntimeException("Can not parse: " + iconLargeUrl);
		}
	}

	@Override
	public String getName() {
		return id2;
	}

	@Override
	public boolean accepts(File file) {
		throw new NotImplementedException();
	}

	@Override
	public boolean isSameAs(GalleryEntry entry) {
		throw new RuntimeException("Do not support by API");
	}

	/**
	 * The no-argument constructor leaves id null, so such instances count as root unless a
	 * subclass sets id, as DefaultPhotoSet does.
	 */
	public boolean isRoot() {
		return id == null;
	}
}
