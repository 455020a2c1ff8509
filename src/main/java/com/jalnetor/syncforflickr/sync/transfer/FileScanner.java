/*
 * Builds lists of PhotoEntity for a directory. For an album, it merges the entries the local file
 * table knows with image files on disk it does not yet know. A missing directory marks the album
 * as removed.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.queue.RemovedAlbumHandler;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class FileScanner {

	public List<PhotoEntity> listFilesForAlbum(int albumId, File dir) {
		if (!dir.exists()) {
			// A missing directory yields null rather than an empty list, so callers must handle
			// null.
			RemovedAlbumHandler.markRemovedById(dir, albumId);
			return null;
		}
		List<PhotoEntity> both = CoreUtils.newArrayList((Collection) SyncDatabases
				.getLocalFileTable().listByAlbum(albumId));
		File[] files = SyncUtils.listImageFiles(dir);
		// Table entries come first and disk-only files are appended. Files already in the table,
		// matched through photoFileExtractor, are not added twice, and table entries whose file is
		// gone remain.
		for (File file : files)
			if (!CoreUtils.containsBy(both, file, ItemExtractors.photoFileExtractor))
				both.add(new PhotoEntity(file));
		return both;
	}

	public List<PhotoEntity> listFiles(File dir) {
		File[] files = SyncUtils.listImageFiles(dir);
		List<PhotoEntity> list = CoreUtils.newList();
		for (File file : files)
			list.add(new PhotoEntity(file));
		return list;
	}

}
