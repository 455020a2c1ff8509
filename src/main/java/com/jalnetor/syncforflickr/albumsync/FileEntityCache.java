/*
 * Caches albums by folder path, loading the whole album table on first use and creating and saving
 * a new Album for any folder not yet known. Entities go in and come out as copies, so callers can
 * edit what they get without changing the cache.
 */
package com.jalnetor.syncforflickr.albumsync;

import static com.jalnetor.yura.commons.helpers.CoreUtils.copyOf;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newHashMap;

import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;

import java.io.File;
import java.util.Map;

public class FileEntityCache {
	private Map<String, PhotoSet> entities = null;

	public synchronized void store(PhotoSet photoSet) {
		loadEntities();
		String sPath = photoSet.file.getPath();
		entities.put(sPath, copyOf(photoSet));
		// The caller's object is saved, while the map keeps the copy taken above.
		photoSet.save();
	}

	public synchronized PhotoSet getEntity(File file) {
		loadEntities();
		String sPath = file.getPath();
		PhotoSet photoSet = entities.get(sPath);
		if (photoSet == null) {
			photoSet = new Album(file);
			store(photoSet);
		}
		return copyOf(photoSet);
	}

	private void loadEntities() {
		if (entities != null)
			return;
		entities = newHashMap();
		for (PhotoSet photoSet : SyncDatabases.getAlbumTable().findAll())
			entities.put(photoSet.file.getPath(), photoSet);
	}
}
