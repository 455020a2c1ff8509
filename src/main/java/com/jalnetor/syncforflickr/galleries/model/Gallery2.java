/*
 * Gallery record built from one API JSON object, extending Album with a cover photo, creation
 * date, counts, description and owner. The no-arg constructor leaves every field at its default
 * and the cover null.
 */
package com.jalnetor.syncforflickr.galleries.model;

import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Date;

import org.json.JSONObject;

public class Gallery2 extends Album {

	/**
	 * Null when the JSON has no primary_photo_id, or when the no-arg constructor was used.
	 */
	public final PhotoIcon primaryPhoto;
	public Date dateCreated;
	public int photoCount;
	public int videoCount;
	public int viewCount;
	public int commentCount;
	public String description;
	public String owner;

	public Gallery2() {
		primaryPhoto = null;
	}

	public Gallery2(JSONObject j) {
		super(j);
		// Without a primary photo id there is no cover image
		String farm = DetailsParser.readString(j, "primary_photo_id");
		if (CoreUtils.isEmptyString(farm))
			primaryPhoto = null;
		else
			primaryPhoto = new PhotoIcon(j, farm, "primary_photo_farm", "primary_photo_server",
				"primary_photo_secret");
		// Both dates are read as Unix times.
		dateCreated = DetailsParser.parseUnixDate(j, "date_create");
		// lastUpdate is inherited from Album; GalleryViewHolder shows it as the row date.
		lastUpdate = DetailsParser.parseUnixDate(j, "date_update");
		photoCount = DetailsParser.getInt(j, "count_photos");
		videoCount = DetailsParser.getInt(j, "count_videos");
		viewCount = DetailsParser.getInt(j, "count_views");
		commentCount = DetailsParser.getInt(j, "count_comments");
		// title is inherited and is set here after super(j), so this value is the one kept.
		title = DetailsParser.readString(j, "title");
		description = DetailsParser.readString(j, "description");
		owner = DetailsParser.readString(j, "owner");
	}
}
