/*
 * Models one Flickr photo or video parsed from API JSON. The fields read depend on the
 * PhotoMethod: list methods read flat fields, getInfo reads nested objects, and any other method
 * goes to Casts.fail. Parsing fills the GalleryItem fields, reusing title2 for the secret and
 * description for the original format, and gets privacy from PrivacySettings. getUrl and setSizes
 * lazily cache the original photo url found by PhotoSizes.findOriginal. parseOwnerNsid and
 * parseSets return null here and can be overridden.
 */
package com.jalnetor.syncforflickr.entity;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.service.PrivacySettings;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.GalleryItem;
import com.jalnetor.syncforflickr.queue.PhotoSizes;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Photo extends GalleryItem implements Checkable2 {

	public Date				dateUploaded;
	public int				countFaves;
	public boolean			canComment;
	/**
	 * Stays -1 unless parseInfo reads a rotation, so list responses leave it at -1.
	 */
	public int				rotation		= -1;
	public String			originalSecret;
	public boolean			favorite;

	public List<RawResponse>	sets;

	/**
	 * Cached original photo url, taken from "url_o" or later from the size list; null until one is
	 * found.
	 */
	private String			originalUrl;

	public String			ownerNsid;

	public Privacy			service;

	@Override
	public BaseEntity copyEntity() {
		return copy();
	}

	/**
	 * Sets only the id, leaving every parsed field at its default.
	 */
	protected Photo(String photoId) {
		id = photoId;
	}

	public Photo(JSONObject object, PhotoMethod method) {
		super(object);

		if (isListable(method)) {
			parseBasicInfo(object, method);
		} else if (method == PhotoMethod.getInfo) {
			parseInfo(object);
		} else {
			Casts.fail(method);
		}

		title2 = ResponseParser.optString(object, "secret");

		originalSecret = ResponseParser.optString(object, "originalsecret");

		// Defaults to "jpg" when the response has no originalformat.
		String extension = ResponseParser.getString(object, "originalformat", "jpg");
		this.description = extension;

		String media = ResponseParser.optString(object, "media");
		type = MediaType.fromName(media);

		favorite = ResponseParser.getBoolean(object, "isfavorite", false);

		originalUrl = ResponseParser.optString(object, "url_o");

		ownerNsid = parseOwnerNsid(object, method);

		sets = parseSets(object, method);

		JSONObject privacyObject;
		// Only getInfo nests the privacy flags under "visibility".
		if (method == PhotoMethod.getInfo) {
			privacyObject = ResponseParser.getSubObject(object, "visibility");
		} else {
			privacyObject = object; // privacy fields are in the root object
		}
		PrivacySettings s = new PrivacySettings(privacyObject);
		service = s.getPrivacy();
	}

	@Override
	public boolean isSameAs(GalleryEntry g1) {
		if (g1 == null)
			return applyDefault();
		PhotoSet album = (PhotoSet) g1;
		return SyncUtils.getAlbumStore().remove(SyncUtils.getFlickrApi(), album.id, album.title, this);
	}

	@Override
	public boolean isValid() {
		return applyTo(null);
	}

	public boolean isPhoto() {
		return type == MediaType.photo;
	}

	public boolean isVideo() {
		return type == MediaType.video;
	}

	// Секрет фотографии (secret) хранится в title2, формат оригинала (originalformat) - в description.
	public String getSecret() {
		return title2;
	}

	public String getFileExtension() {
		return description;
	}

	// Имя файла фотографии получает расширение формата оригинала; видео сохраняет расширение из названия.
	public boolean hasFixedExtension() {
		return isPhoto();
	}

	public String getFixedExtension() {
		return getFileExtension();
	}

	public boolean usesTitleExtension() {
		return isVideo();
	}

	/**
	 * Photos return the cached original url, searching the sizes when it is not cached yet and
	 * returning null if nothing is found. Videos build a play/orig url from owner nsid, id and
	 * original secret. Other types go to Casts.fail.
	 */
	public String getUrl() {
		String url;
		if (isPhoto()) {
			if (originalUrl == null) {
				MediaEntry e = PhotoSizes.findOriginal(this);
				if (e != null) {
					originalUrl = e.url;
				}
			}

			url = originalUrl;
		} else if (isVideo()) {
			url = String.format("https://www.flickr.com/photos/%s/%s/play/orig/%s", ownerNsid, id, originalSecret);
		} else {
			url = (String) Casts.fail(type);
		}
		return url;
	}

	@Override
	public MediaType getType() {
		return type;
	}

	@Override
	public void setSizes(List<Resolution> sizes) {
		super.setSizes(sizes);

		// Fills the cache only while it is empty and the new list has entries, so a url already
		// taken from "url_o" is never replaced.
		if (originalUrl == null && !CoreUtils.isEmptyList(sizes)) {
			MediaEntry e = PhotoSizes.findOriginal(this);
			if (e != null) {
				originalUrl = e.url;
			}
		}
	}

	/**
	 * Starts from cloneEntity, then replaces sizes, lastUpdate and sets with the results of the
	 * copy helpers.
	 */
	public Photo copy() {
		Photo p2 = (Photo) cloneEntity();
		p2.sizes = CoreUtils.copyOrNull(sizes);
		p2.lastUpdate = DateUtils.copyDate(lastUpdate);
		p2.sets = CoreUtils.copyOrNull(sets);
		return p2;
	}

	protected boolean isListable(PhotoMethod method) {
		// These five methods are parsed by parseBasicInfo; getInfo has its own parser.
		return method == PhotoMethod.getPhotos || method == PhotoMethod.photostream || method == PhotoMethod.favorites || method == PhotoMethod.groupBrowse || method == PhotoMethod.galleryBrowse;
	}

	/**
	 * Returns null here; an override supplies the owner nsid that getUrl puts into video urls.
	 */
	protected String parseOwnerNsid(JSONObject object, PhotoMethod method) {
		return null;
	}

	protected List<RawResponse> parseSets(JSONObject object, PhotoMethod method) {
		return null;
	}

	private void parseBasicInfo(JSONObject p, PhotoMethod method) {
		dateUploaded = ResponseParser.optUnixDate(p, "dateupload");
		lastUpdate = ResponseParser.optUnixDate(p, "lastupdate");
		title = ResponseParser.optString(p, "title");
		sizes = ResponseParser.parseSizesFromUrls(p);
		// galleryBrowse reads only a "views" count. The other list methods also read faves,
		// comments and commenting permission.
		if (method == PhotoMethod.galleryBrowse) {
			sortIndex = ResponseParser.getInt(p, "views");
		} else {
			sortIndex = ResponseParser.getInt(p, "count_views");
			countFaves = ResponseParser.getInt(p, "count_faves");
			count = ResponseParser.getInt(p, "count_comments");
			canComment = ResponseParser.getBoolean(p, "can_comment", false);
		}
	}

	private void parseInfo(JSONObject object) {
		dateUploaded = ResponseParser.optUnixDate(object, "dateuploaded");
		JSONObject dates = ResponseParser.getSubObject(object, "dates");
		lastUpdate = ResponseParser.optUnixDate(dates, "lastupdate");

		rotation = ResponseParser.getInt(object, "rotation");
		title = ResponseParser.readString(object, "title");

		sortIndex = ResponseParser.getInt(object, "views");
		// Not read from getInfo responses, so it is set to 0.
		countFaves = 0;
		count = ResponseParser.getContentInt(object, "comments");

		JSONObject p = ResponseParser.getSubObject(object, "editability");
		canComment = ResponseParser.getBoolean(p, "cancomment", false);
		// Commenting is allowed if either the user's or the public editability grants it. The
		// public block is read only when the first one says no.
		if (!canComment) {
			p = ResponseParser.getSubObject(object, "publiceditability");
			canComment = ResponseParser.getBoolean(p, "cancomment", false);
		}
	}
}
