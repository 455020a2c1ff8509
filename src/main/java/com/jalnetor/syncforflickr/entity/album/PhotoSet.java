package com.jalnetor.syncforflickr.entity.album;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.types.Status;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.GalleryItem;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.DbCursor;
import com.elmelia.db.DbValues;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class PhotoSet extends GalleryItem {

	public String description2;
	public int photoCount;
	public int videoCount;
	public Date dateCreated;
	public Date modified;
	public File file;
	/**
	 * -1 until a position is assigned; compareById orders by this first.
	 */
	public int position = -1;
	public boolean needsSync;
	public Privacy syncState = Privacy.defaultValue;
	public Status status = Status.ok;
	public String primaryId;

	@Override
	public BaseEntity copy() {
		return cloneDeep();
	}

	public PhotoSet(DbCursor row) {
		super(row);
	}

	public PhotoSet(File file) {
		this.file = file;
	}

	/**
	 * Used by PhotosWithoutSet, which has a title but no JSON or database row.
	 */
	protected PhotoSet(String title) {
		this.title = title;
	}

	public PhotoSet(JSONObject json) {
	}

	public PhotoSet(JSONObject json, ListType listType) {
		super(json);

		// Each list call returns different fields, so only the fields of that call are read; any
		// other list type goes to Casts.fail.
		if (listType == ListType.getCollections) {
			title = ResponseParser.getString(json, "title");
			description2 = ResponseParser.getString(json, "description");
		} else if (listType == ListType.getAlbums) {
			photoCount = ResponseParser.getInt(json, "photos");
			videoCount = ResponseParser.getInt(json, "videos");
			title = ResponseParser.readString(json, "title");
			description2 = ResponseParser.readString(json, "description");
			dateCreated = ResponseParser.optUnixDate(json, "date_create");
			lastUpdate = ResponseParser.optUnixDate(json, "date_update");
			primaryId = ResponseParser.getString(json, "primary");
			JSONObject cover = ResponseParser.optSubObject(json, "primary_photo_extras");
			if (cover != null)
				setSizes(ResponseParser.parseSizesFromUrls(cover));
			// The inherited count and sortIndex carry the album's comment and view counts.
			count = ResponseParser.getInt(json, "count_comments");
			sortIndex = ResponseParser.getInt(json, "count_views");
		} else if (listType == ListType.getAllContexts) {
			title = ResponseParser.getString(json, "title");
			description2 = ResponseParser.getString(json, "description");
			primaryId = ResponseParser.getString(json, "primary");
		} else {
			Casts.fail(listType);
		}
	}

	@Override
	public String getName() {
		return primaryId;
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	public void setSizes(List<Resolution> sizes) {
		super.setSizes(sizes);

		// Parses only once: a set title2 means an earlier call already did it, and null or empty
		// sizes leave the fields unset.
		if (title2 != null || CoreUtils.isEmptyList(sizes)) {
			return;
		}

		// Takes the second and third parts from the url of the first size
		MediaEntry url0 = CoreUtils.castTo(sizes.get(0), MediaEntry.class);
		// If the first size is not a MediaEntry, title2 stays null and the next setSizes tries
		// again.
		if (url0 != null) {
			String url = url0.url;
			// Group 2 is the part between the last two underscores and group 3 the extension, e.g.
			// ".../abc_def_z.jpg" gives "def" and "jpg".
			Pattern p = Pattern.compile("([^_].*)_(.*)_.+\\.(.*)");
			Matcher m = p.matcher(url);
			if (!m.find()) {
				throw new RuntimeException("Can not parse: " + url);
			}
			title2 = m.group(2);
			description = m.group(3);
		}
	}

	@Override
	public boolean isSameAs(GalleryEntry entry) {
		throw new NotImplementedException();
	}

	/**
	 * Copies only local sync state and the row id; title, counts and dates stay as they are.
	 */
	public void copyFrom(PhotoSet source) {
		rowId = source.rowId;
		file = source.file;
		position = source.position;
		needsSync = source.needsSync;
		syncState = source.syncState;
		status = source.status;
		modified = source.modified;
	}

	public boolean hasError() {
		return status != Status.ok;
	}

	@Override
	public void fill(DbValues values) {
		throw new NotImplementedException();
	}

	@Override
	public int getKind() {
		throw new NotImplementedException();
	}

	@Override
	public int compareById(DbEntity o) {
		PhotoSet entry = (PhotoSet) CoreUtils.cast(o);
		// Position decides the order; equal positions fall back to the inherited id comparison.
		int n = CollectionUtils2.compareInts(position, entry.position);
		return n == 0 ? super.compareById(o) : n;
	}

	public PhotoSet cloneDeep() {
		PhotoSet c = (PhotoSet) super.cloneEntity();
		// The clone's file goes through getCanonicalPathOrNull instead of sharing this instance's
		// reference.
		c.file = FileUtils.getCanonicalPathOrNull(file);
		c.dateCreated = DateUtils.copyDate(dateCreated);
		c.modified = DateUtils.copyDate(modified);

		return c;
	}
}
