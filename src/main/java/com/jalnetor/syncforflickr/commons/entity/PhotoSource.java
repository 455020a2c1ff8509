/*
 * Extends Photo with the rules for adding a photo to an album and for reading the owner id and set
 * tags from API responses. Album and default handling go to the album store from SyncUtils. Owner
 * parsing goes to its user store, with a request type that matches the API method.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONObject;

public class PhotoSource extends Photo {

	public PhotoSource(JSONObject g, PhotoMethod method) {
		super(g, method);
	}

	@Override
	public boolean applyTo(GalleryEntry entry) {
		FlickrApi api = SyncUtils.getApi();
		PhotoSet set = CoreUtils.castTo(entry, PhotoSet.class);
		// Only a photo set target with no album_fid tag among this photo's sets is added to that
		// album; any other entry is handled without an album.
		if (set != null) {
			if (TagUtils.findTag(sets, "album_fid") == null) {
				return SyncUtils.getAlbumStore().addToAlbum(api, set.id, set.title, this);
			}
		}
		return SyncUtils.getAlbumStore().applyWithoutAlbum(this);
	}

	@Override
	public boolean applyDefault() {
		return SyncUtils.getAlbumStore().applyDefault(this);
	}

	@Override
	protected String parseOwnerNsid(JSONObject g, PhotoMethod method) {
		// getInfo and the listed browse methods use their own parsers, favorites reads the owner
		// field directly, and any other method falls back to Photo's parser.
		if (method == PhotoMethod.getInfo) {
			return SyncUtils.getUserStore().parseUser(g, RequestType.photoGetInfo).key;
		} else if (isListable(method)) {
			if (method == PhotoMethod.photostream) {
				return SyncUtils.getUserStore().parseUser(g, RequestType.photostream).key;
			} else if (method == PhotoMethod.favorites) {
				return DetailsParser.getString(g, "owner");
			} else if (method == PhotoMethod.groupBrowse) {
				return SyncUtils.getUserStore().parseUser(g, RequestType.group).key;
			} else if (method == PhotoMethod.galleryBrowse) {
				return SyncUtils.getUserStore().parseUser(g, RequestType.gallery).key;
			}
		}
		return super.parseOwnerNsid(g, method);
	}

	@Override
	protected List<RawResponse> parseSets(JSONObject g, PhotoMethod method) {
		return TagUtils.parseTags(g);
	}
}
