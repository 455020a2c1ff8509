/*
 * Wraps one File for display, giving size, date and time texts and an icon choice. It keeps a
 * path-keyed thumbnail cache guarded by the Lockable lock. loadThumbnail marks a path with a null
 * entry and hands loading to SharedState.navigator, putThumbnail stores the bitmap, and
 * getIconResourceFor reads the entry back. setFile must come before the file-based methods.
 */
package com.jalnetor.filebrowser.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnetor.R;
import com.jalnetor.commons.utils.FileNames;
import com.jalnetor.filebrowser.core.Lockable;
import com.jalnetor.filebrowser.core.callback.ThumbnailCallback;
import com.jalnetor.filebrowser.format.DateFormats;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.shared.SharedState;
import com.jalnetor.filebrowser.utils.PathUtils;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class FileItem extends Lockable {

	public static final int ICON_NONE = -1;
	public static final int MODE_NONE = 0;
	private File file;
	private java.util.Date modified;
	private Bitmap thumbnail;
	public View.OnClickListener clickListener;
	private LinkedHashMap<String, Bitmap> thumbnailCache = new LinkedHashMap<String, Bitmap>();

	public final void setFile(File file) {
		this.file = file;
		// The date is captured once, so later file changes show only after setFile is called
		// again.
		modified = new Date(file.lastModified());
	}

	public final String getSizeText() {
		return file.isDirectory() ? null : formatSize(file.length());
	}

	public final String formatSize(long size) {
		return PathUtils.formatSize(size);
	}

	public final String getModifiedText() {
		return DateFormats.formatDate(modified);
	}

	public final String getTimeText() {
		return DateFormats.formatTime(modified);
	}

	public final Bitmap getThumbnail() {
		return thumbnail;
	}

	public final void removeThumbnail(File file) {
		try {
			lock();
			thumbnailCache.remove(file.getPath());
		}
		finally {
			unlock();
		}
	}

	public final void loadThumbnail(ThumbnailCallback callback) {
		lock();
		// a null entry marks the thumbnail as requested
		thumbnailCache.put(this.file.getPath(), null);
		unlock();
		// Runs outside the lock and needs SharedState.navigator set beforehand.
		SharedState.navigator.load(file, callback);
	}

	public final void clearThumbnails(boolean onlyIfLarge) {
		try {
			lock();
			int size = thumbnailCache.size();
			// With onlyIfLarge, a cache of 299 entries is kept. At 300 or more, every non-null
			// bitmap is recycled and the map is emptied.
			if (onlyIfLarge && size < 300)
				return;
			Set keys = thumbnailCache.keySet();
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
				Bitmap bitmap = thumbnailCache.get(key);
				if (bitmap != null)
					bitmap.recycle();
			}
			thumbnailCache.clear();
		}
		finally {
			unlock();
		}
	}

	public final int getIconResource() {
		return getIconResourceFor(file);
	}

	/**
	 * Folders, non-images, and images with thumbnails off or never requested get a drawable id. A
	 * requested but unloaded thumbnail gives ICON_NONE. A loaded one gives 0 and stays in the
	 * thumbnail field for getThumbnail.
	 */
	public final int getIconResourceFor(File file) {
		if (file.isDirectory())
			return R.drawable.fbrowse_type_folder;
		boolean image = false;
		String mimeType = PathUtils.getMimeType(file);
		// Without a MIME type the extension decides; equals makes it case-sensitive, so JPG is not
		// an image.
		if (mimeType == null) {
			String extension = FileNames.getExtension(file);
			image = "bmp".equals(extension) || "tif".equals(extension) || "tiff".equals(extension)
					|| "png".equals(extension) || "jpg".equals(extension) || "jpeg".equals(extension);
		} else if (mimeType.indexOf("image") != -1)
			image = true;
		if (image) {
			boolean debugMode = AppPreferences.getInstance().showThumbnails();
			if (!debugMode)
				return R.drawable.fbrowse_type_image;
			String path = file.getPath();
			Bitmap bitmap;
			try {
				lock();
				if (!thumbnailCache.containsKey(path))
					return R.drawable.fbrowse_type_image;
				bitmap = thumbnail = thumbnailCache.get(path);
			}
			finally {
				unlock();
			}
			if (bitmap == null)
				return ICON_NONE;
		} else {
			return R.drawable.fbrowse_type_unknown;
		}
		return 0;
	}

	public final void putThumbnail(Bitmap bitmap, File file) {
		try {
			lock();
			String path = file.getPath();
			thumbnailCache.put(path, bitmap);
		}
		finally {
			unlock();
		}
	}

}
