package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.edits.SetStatusAction;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Status;

import java.io.File;

/**
 * Состояние привязки "папка - альбом": альбом удалён на Flickr, папка удалена или всё в порядке.
 * Состояние хранится в столбце status таблицы albums; страница привязок показывает по нему значок проблемы
 * (открытая страница узнаёт о нём событием SetStatusAction).
 */
public class RemovedAlbumHandler {

	public static void markRemoved(PhotoSet album) {
		setStatus(album, Status.albumRemoved);
	}

	public static void markRemovedById(File folder, int albumId) {
		PhotoSet album = SyncDatabases.getAlbumTable().findById(albumId);
		if (album != null)
			setStatus(album, Status.folderRemoved);
	}

	public static void markOk(PhotoSet album) {
		setStatus(album, Status.ok);
	}

	// Папка снова на месте: проблема "папка удалена" снята.
	public static void check(PhotoSet album) {
		if (album.status == Status.folderRemoved && album.file != null && album.file.exists())
			markOk(album);
	}

	private static void setStatus(PhotoSet album, Status status) {
		album.status = status;
		if (album.rowId > 0)
			SyncDatabases.getAlbumTable().updateWith(album, "status", status.getCode());
		new SetStatusAction(album.rowId, status).execute();
	}
}
