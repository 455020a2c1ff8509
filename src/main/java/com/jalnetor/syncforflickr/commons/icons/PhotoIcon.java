/*
 * Identifies a Flickr icon by author, farm, server and optional secret, and derives a cache key
 * from them. The bitmap loads either from its cache file or by downloading candidate URLs into
 * that file. The file name comes from the cache key, so init or setBitmap must run before any
 * load. Bitmap access is synchronized, and equals compares only the non-transient identity fields.
 */
package com.jalnetor.syncforflickr.commons.icons;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.extractors.FlickrConstants;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.io.File;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.json.JSONObject;

public class PhotoIcon {

	private static transient String[] excludedFields;

	public String author;
	public int farm;
	public int server;
	public String secret;

	private transient Bitmap bitmap;
	private transient File cacheFile;
	private transient String cacheKey;

	public PhotoIcon(JSONObject g, String nsid) {
		// Without a given nsid, the author comes from the first of author or id in g; farm and
		// server likewise take the first matching key.
		nsid = nsid == null ? DetailsParser.getFirstString(g, null, new String[] { "author", "id" }) : nsid;
		int farm = DetailsParser.parseInt(g, new String[] { "author_iconfarm", "farm", "iconfarm" });
		int server = DetailsParser.parseInt(g, new String[] { "author_iconserver", "server", "iconserver" });
		init(nsid, farm, server, null);
	}

	public PhotoIcon(String author, int farm, int server) {
		init(author, farm, server, null);
	}

	public PhotoIcon(JSONObject g, String idName, String farmName, String serverName, String secretName) {
		String author = idName;
		int farm = DetailsParser.parseInt(g, new String[] { farmName });
		int server = DetailsParser.parseInt(g, new String[] { serverName });
		String secret = DetailsParser.getString(g, secretName);
		init(author, farm, server, secret);
	}

	public PhotoIcon(Bitmap bitmap) {
		// No identity fields are set here, so setBitmap makes the cache key from Object's
		// toString, the class name and hash code.
		setBitmap(bitmap);
	}

	public synchronized Bitmap getBitmap() {
		return bitmap;
	}

	public synchronized boolean recycleBitmap() {
		if (bitmap == null) {
			return false;
		}
		Bitmaps.recycleIfUnused(bitmap);
		bitmap = null;
		return true;
	}

	public synchronized void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (cacheKey == null) {
			cacheKey = toString();
		}
	}

	public Bitmap loadBitmap(Resolution resolution) {
		Bitmap bitmap = BitmapUtils.loadScaled(getCacheFile(), resolution);
		if (bitmap != null) {
			setBitmap(bitmap);
		}
		return bitmap;
	}

	public Bitmap loadBitmapFromUrls(Resolution resolution) {
		String check = null;
		for (int i = 0;; i++) {
			String link = buildUrl(i);
			// Stops when the candidate repeats the previous one. Without a server number, or with
			// a secret, the URL ignores i, so the second pass repeats the first and at most one
			// download is tried. With a server but no secret, the entries of
			// FlickrConstants.buddyIconUrls are tried in turn.
			if (CoreUtils.containsItem((Object) link, (Object) check)) {
				break;
			}
			File file = getCacheFile();
			if (SyncUtils.getApi().download(link, file)) {
				Bitmap bitmap = BitmapUtils.loadScaled(file, resolution);
				if (bitmap == null) {
					// A downloaded file that does not decode yields the shared placeholder, which
					// is not stored on this object.
					return Bitmaps.pictureIcon;
				}
				if (resolution != null) {
					SyncUtils.deleteMatching(file.getParentFile(), author, file);
				}
				setBitmap(bitmap);
				return bitmap;
			}
			check = link;
		}
		return null;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (excludedFields == null) {
			excludedFields = new String[] { "_thumbnail", "_thumbnailFile" };
		}
		// reflectionEquals skips transient and static fields, so the bitmap, cache file and cache
		// key play no part.
		return EqualsBuilder.reflectionEquals(this, obj, excludedFields);
	}

	private File getCacheFile() {
		// Computed once, so later changes to cacheKey do not move the file.
		if (cacheFile == null) {
			String fileName = buildCacheFileName();
			cacheFile = SyncUtils.cacheFile(fileName);
		}
		return cacheFile;
	}

	private String buildCacheFileName() {
		// Example: author a, farm 5, server 12 and secret s give cache key a_5_12_s and the file
		// a_5_12_s.jpg.
		return cacheKey + "." + "jpg";
	}

	private String buildUrl(int i) {
		return server > 0 ? CoreUtils.isEmpty(secret) ? String.format(getUrlFormat(i), farm, server, author)
				: String.format("http://farm%s.staticflickr.com/%s/%s_%s_n.jpg", farm, server, author, secret)
				: String.format("https://flickr.com/buddyicons/%s.jpg", author);
	}

	private String getUrlFormat(int i) {
		return i < 3 ? FlickrConstants.buddyIconUrls[i] : (String) Casts.unexpected(this);
	}

	private void init(String author, int farm, int server, String secret) {
		this.author = author;
		this.farm = farm;
		this.server = server;
		this.secret = secret;
		this.cacheKey = author + "_" + farm + "_" + server;
		if (CoreUtils.isNotEmpty(secret)) {
			cacheKey += "_" + secret;
		}
	}
}
