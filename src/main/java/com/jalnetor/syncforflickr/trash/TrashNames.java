/*
 * Supplies the trash album title and the local trash directory path. Each value is built from app
 * info on first request and then cached in a static field. isTrashAlbum matches a gallery entry
 * against the title.
 */
package com.jalnetor.syncforflickr.trash;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.io.FileUtils;

public class TrashNames {

	static String trashTitle;
	static String trashDirName;

	public static boolean isTrashAlbum(GalleryEntry entry) {
		// Only PhotoSet entries can match; a null entry or any other type gives false.
		if (entry == null || TypeUtils.isNotInstanceOf(entry, PhotoSet.class)) {
			return false;
		}
		PhotoSet set = CoreUtils.cast(entry);
		return CoreUtils.containsItem((Object) set.title, (Object) getTrashTitle());
	}

	public static String getTrashTitle() {
		if (trashTitle == null) {
			trashTitle = String.format("Trash (used by %s application)", AppInfo.getAppLabel());
		}
		return trashTitle;
	}

	public static String getTrashDirName() {
		if (trashDirName == null) {
			trashDirName = FileUtils.externalStorageFile(String.format("%s.Trash", AppInfo.getPackageName())).getPath();
		}
		return trashDirName;
	}

}
