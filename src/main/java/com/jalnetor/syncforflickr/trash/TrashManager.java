/*
 * Manages two trashes. One is a local directory of files moved out of sync, tracked in the trash
 * table. The other is a Flickr album that serves as a remote trash; its id is cached in
 * trashRootId and kept in the settings database. Moving a photo to the remote trash tags it with
 * its old album, removes it from that album and adds it to the trash album, which is created on
 * first use. Restoring reads those tags back. The constructor reads the path and the album id
 * once, so a later change to settings is not seen by an existing instance.
 */
package com.jalnetor.syncforflickr.trash;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.FlickrConstants;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.service.PrivacySettings;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.FlickrErrorMessage;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.notifications.FragmentNotification;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.tags.model.machine.AlbumIdTag;
import com.jalnetor.syncforflickr.tags.model.machine.AlbumNameTag;
import com.jalnetor.syncforflickr.tags.model.machine.VersionTag;
import com.jalnetor.syncforflickr.sync.sort.PhotoNameResolver;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.exception.BreakToExitException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.io.File;
import java.util.List;

/**
 * Methods that fail partway throw BreakToExitException from the failing step; the same method
 * catches it and returns false, or the caller shows a retry prompt.
 */
public class TrashManager {

	protected Settings database;
	protected String trashPath;
	/**
	 * This is null until the trash album id is known. fetchPage and moveToTrash resolve it lazily,
	 * and resetTrashId clears it again.
	 */
	protected String trashRootId;

	public TrashManager() {
		database = SyncDatabases.getSettings();
		trashPath = SyncUtils.getSyncSettings().getTrashLocalPath();
		trashRootId = database.getTrashAlbumFid();
		// This creates the directory straight away; if it cannot be made, the constructor itself
		// shows the settings-page notification.
		ensureTrashDir();
	}

	public List<TrashedPhoto> getTrashedEntries() {
		return SyncDatabases.getTrashTable().queryAll();
	}

	/**
	 * Returns null when resolving the trash name is aborted, or when a failed load is not retried.
	 * Returns an empty list when no trash album exists, or after the user picks retry; in that
	 * case the album id is also cleared so the next call resolves it afresh.
	 */
	public List<Photo> fetchPage(FlickrApi api, int page) {
		if (api == null)
			api = SyncUtils.getFlickrApi();
		List<Photo> myList = null;

		// Запросим идентификатор альбома для корзины.
		if (trashRootId == null) {
			try {
				trashRootId = new PhotoNameResolver().resolveTrashName(api);
			} catch (BreakToExitException e) {
				return myList;
			}
		}

		// Отсутствует корзина - вернем пустой список.
		if (trashRootId == null) {
			myList = CoreUtils.newArrayList();
			return myList;
		}

		// Запросим информацию о фотографиях в корзине.
		String fields = "date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite";
		myList = SyncUtils.loadAlbumPhotos(api, trashRootId, fields, page);
		if (myList == null) {
			// Не удалось запросить, попросим запросить еще раз.
			if (SyncUtils.confirmRetry(api, "1")) {
				resetTrashId();
				myList = CoreUtils.newArrayList();
			} else
				api.failFetch();
		}
		return myList;
	}

	/**
	 * Moves a temporary file into the local trash under a fresh name and records a table row only
	 * when the move succeeds. If the trash is disabled or the directory is unavailable, no move
	 * happens. Either way, temp is deleted in the finally block, so the caller's file is always
	 * consumed.
	 */
	public void downloadFile(SyncMessage errors, File temp) {
		if (!SyncUtils.getSyncSettings().isTrashEnabled()) {
			StreamUtils.deleteQuietly(temp);
			return;
		}

		try {
			File dir = ensureTrashDir();
			if (dir == null)
				return;

			TrashedPhoto entry = new TrashedPhoto(temp);
			// The name is taken before the move, so the file on disk and its table row share it.
			entry.trashName = SyncDatabases.getTrashTable().nextName();

			File trash = new File(dir, entry.trashName);
			if (SyncUtils.moveFileSafely(temp, trash, errors)) {
				SyncDatabases.getTrashTable().insert(entry);
			}
		} finally {
			StreamUtils.deleteQuietly(temp);
		}
	}

	/**
	 * With the trash disabled, the photo is deleted outright, and a failed delete returns the
	 * user's retry choice. Otherwise the photo is moved to the trash album, and any failed step
	 * leads to retrySync below.
	 */
	public boolean moveToTrash(FlickrApi api, String albumId, String albumName, Photo photo) {
		String photoId = photo.id;

		// Если корзина отключена, просто удалим фотографию с flickr.
		if (!SyncUtils.getSyncSettings().isTrashEnabled()) {
			if (api.deletePhoto(photoId)) {
				return true;
			} else {
				return SyncUtils.confirmRetry(api, "1");
			}
		}

		// Запросим идентификатор альбома для корзины.
		if (trashRootId == null) {
			try {
				trashRootId = new PhotoNameResolver().resolveTrashName(api);
			} catch (BreakToExitException e) {
				return false;
			}
		}

		// needsTrash means there is still no trash album. resolveTrashId then creates one with
		// this photo already in it, which is why the add step below is skipped in that case.
		boolean addedToTrash, needsTrash = trashRootId == null;

		try {
			// Добавим фотографию в альбом корзины.
			if (needsTrash) {
				resolveTrashId(api, photoId);
			}

			// Добавим фото в альбом.
			if (!api.removePhotoFromAlbum(albumId, photoId)) {
				BreakToExitException.Throw();
			}

			if (!needsTrash) {
				// Повторно запросим фотографию, проверим существует ли она.
				if (!api.addPhotoToAlbum(trashRootId, photoId)) {
					// Ошибка - фотографии нет в корзине.
					if (SyncUtils.confirmRetry(api, "1")) {
						// On retry, a new album is created around the photo, and its id replaces
						// the stored one.
						resolveTrashId(api, photoId);
					} else {
						BreakToExitException.Throw();
					}
				}
			}

			// Добавим информацию о удалении.
			List<RawResponse> tags = CoreUtils.newArrayList();
			// These tags record the source album id, plus the album name when known, so
			// restoreToAlbum can later find album_fid.
			tags.add(new VersionTag());
			tags.add(new AlbumIdTag(albumId));
			if (albumName != null)
				tags.add(new AlbumNameTag(albumName));
			if (!api.addTags(photoId, tags)) {
				BreakToExitException.Throw();
			}

			// Сделаем фотографию доступной в корзине.
			if (photo.service != Privacy.private_) {
				PrivacySettings privacy = new PrivacySettings(FlickrConstants.defaultVisibility);
				if (!api.setPermissions(photoId, privacy)) {
					BreakToExitException.Throw();
				}
			}
			addedToTrash = true;
		} catch (BreakToExitException e) {
			addedToTrash = false;
		}

		// Ошибка при удалении фотографии на сервер.
		if (!addedToTrash) {
			// Попросим повторить запрос.
			addedToTrash = SyncUtils.retrySync(api, "1") == null;
		}

		// A failure becomes success only when retrySync returns null. Otherwise, if no trash album
		// id exists yet, the status log tells the user the album could not be created.
		if (!addedToTrash) {
			if (trashRootId == null) {
				// Оповестим пользователя, что корзина не может быть создана.
				new FragmentNotification() //
						.setFragment(FragmentPage.statusLog) //
						.setMessageRes(R.string.msgTrashAlbumCreateFailed) //
						.setAction(FragmentNotification.TRASH_ALBUM_ACTION) //
						.show();
			}
			return false;
		}
		return true;
	}

	public boolean remove(FlickrApi api, String albumId, String albumName, Photo photo) {
		return moveToTrash(api, albumId, albumName, photo);
	}

	// Фотография из корзины без отметки об альбоме: отмечаем выбранный альбом и восстанавливаем в него.
	public boolean addToAlbum(FlickrApi api, String albumId, String albumName, Photo photo) {
		// Tags are written first. photo.sets is then cleared so that restoreToAlbum reloads tags
		// from the server, which now include the new album_fid.
		List<RawResponse> tags = CoreUtils.newArrayList();
		tags.add(new VersionTag());
		tags.add(new AlbumIdTag(albumId));
		if (albumName != null)
			tags.add(new AlbumNameTag(albumName));
		if (!api.addTags(photo.id, tags))
			return false;
		photo.sets = null;
		return restoreToAlbum(photo);
	}

	public boolean applyWithoutAlbum(Photo photo) {
		return restoreToAlbum(photo);
	}

	public boolean applyDefault(Photo photo) {
		return deleteRemote(photo);
	}

	/**
	 * Moves the local file back to its recorded original path and name. The row is removed only
	 * after a successful move, so a failed restore keeps the entry. Returns false when the trash
	 * directory is unavailable.
	 */
	public boolean restoreFile(TrashedPhoto photo) {
		File source = getFile(photo);
		if (source == null)
			return false;

		FlickrErrorMessage errors = new FlickrErrorMessage();

		File target = new File(photo.originalPath, photo.originalName);
		if (SyncUtils.moveFileSafely(source, target, errors)) {
			SyncDatabases.getTrashTable().remove(photo);
			return true;
		}
		return false;
	}

	/**
	 * Puts a photo back into the album named by its album_fid tag. The tags come from file.sets
	 * or, if that is empty, from the server. The photo is added to that album, its sync tags are
	 * removed, it is taken out of the trash album, and its permissions are set to the album's
	 * privacy when they differ. The result is the removeTags outcome, forced to false if leaving
	 * the trash fails; a failure to set permissions is only recorded in errors.
	 */
	public boolean restoreToAlbum(Photo file) {
		FlickrApi api = SyncUtils.getFlickrApi();
		SyncMessage errors = new SyncMessage(api, SyncReason.manualRefresh, -1);
		boolean restored = false;
		
		try {
			List<RawResponse> tags = file.sets;
			if (CoreUtils.isEmptyList(tags)) {
				tags = SyncUtils.loadTags(api, file.id);
			}
	
			if (tags == null) {
				errors.addPhoto(file);
				BreakToExitException.Throw();
			}
	
			AlbumIdTag albumIdTag = (AlbumIdTag) TagUtils.findTag(tags, "album_fid");
			if (albumIdTag == null) {
				errors.reportFormattedError(ApiMethod.restoreFileFromServerTrash, file, //
						R.string.errTagMissing, "album_fid");
				BreakToExitException.Throw();
			}
			// Присутсвтует ли файл в альбоме?
			if (!api.addPhotoToAlbum(albumIdTag.value, file.id)) {
				errors.addPhoto(file);
				BreakToExitException.Throw();
			}
	
			List<RawResponse> syncTags = TagUtils.filterSyncTags(tags);
			// Нужно ли загружать теги из сервиса?
			if (CoreUtils.anyNotEmpty(albumIdTag.values)) {
				tags = SyncUtils.loadTags(api, file.id);
				syncTags = TagUtils.filterSyncTags(tags);
			}
	
			// Восстановим теги.
			restored = api.removeTags(syncTags);
			// Удалим фотографию из корзины.
			if (!api.removePhotoFromAlbum(trashRootId, file.id)) {
				errors.addPhoto(file);
				restored = false;
				BreakToExitException.Throw();
			}
	
			// Установим видимость
			Privacy privacy = SyncDatabases.getAlbumTable().findPrivacy(albumIdTag.value);
			if (privacy != file.service) {
				PrivacySettings ps = new PrivacySettings(privacy);
				if (!api.setPermissions(file.id, ps)) {
					errors.addPhoto(file);
				}
			}
		} catch (BreakToExitException e) {
		}
		
		return restored;
	}

	/**
	 * Lists the trash album with page -1, reports the count to counter, and then deletes each
	 * photo, notifying callback once per photo. A failed delete makes the result false but the
	 * loop continues; the method returns false at once if errors holds a deleteFile error. A null
	 * listing returns false before counter is touched; an empty listing returns true.
	 */
	public boolean emptyTrash(NotificationCallback callback, BatchBlock<Integer> counter) {
		boolean deleted = true;
		List<Photo> photos = fetchPage(null, -1);
		if (photos == null)
			return false;

		counter.process(photos.size());
		FlickrApi api = SyncUtils.getFlickrApi();
		FlickrErrorMessage errors = new FlickrErrorMessage(api);
		for (Photo photo : photos) {
			// Выполним немедленный выход в случае отмены.
			if (errors.hasError(ApiMethod.deleteFile))
				return false;

			if (!api.deletePhoto(photo.id)) {
				deleted = false;
			}
			callback.onNotify();
		}
		return deleted;
	}

	/**
	 * The table row is removed first, whatever happens to the file afterwards; a failed file
	 * delete is reported as a resource error.
	 */
	public boolean deleteFile(TrashedPhoto photo) {
		// Удалим информацию из БД.
		SyncDatabases.getTrashTable().remove(photo);

		// Удалим временный файл сразу.
		File file = getFile(photo);
		if (file == null)
			return false;
		boolean deleted = file.delete();
		if (!deleted) {
			new FlickrErrorMessage().reportResourceError(ApiMethod.deleteFile,
					R.string.errDeleteFile, file);
		}
		return deleted;
	}

	/**
	 * If the delete fails, the photo is put back into its album. The result is then true only when
	 * reportErrorCodeFor returns false for code "1".
	 */
	public boolean deleteRemote(Photo photo) {
		FlickrApi api = SyncUtils.getFlickrApi();
		FlickrErrorMessage errors = new FlickrErrorMessage(api);

		boolean deleted = true;
		if (!api.deletePhoto(photo.id)) {
			SyncUtils.getTrashManager().restoreToAlbum(photo);
			deleted = !errors.reportErrorCodeFor("1", photo);
		}
		return deleted;
	}

	/*
	 * Пересоздает локальную папку с корзиной.
	 */
	public boolean recreateTrashDir() {
		// ensureTrashDir already resets the databases when it has to create the directory; the
		// reset below runs in every case.
		File trash = ensureTrashDir();
		if (trash == null)
			return false;

		// Удалим информацию о файлах в корзине.
		SyncDatabases.reset();
		
		// Пересоздадим папку для корзины.
		boolean deleted = StreamUtils.deleteQuietly(trash);
		AppLog.me("Sdcard", "Delete local trash directory: %b", deleted);
		// mkdirs runs only when the delete reported success; otherwise the directory is left as it
		// is and the error is reported.
		if (deleted) {
			deleted = trash.mkdirs();
		}
		if (!deleted) {
			new FlickrErrorMessage().reportResourceError(ApiMethod.recreateDirectory,
					R.string.errRecreateDirectory, trash);
		}

		return deleted;
	}

	/**
	 * Builds the path without checking that the file exists. Returns null only when the trash
	 * directory is unavailable.
	 */
	public File getFile(TrashedPhoto photo) {
		File parent = ensureTrashDir();
		if (parent == null)
			return null;
		return new File(parent, photo.trashName);
	}

	/*
	 * Убедимся, что каталог существует.
	 */
	private File ensureTrashDir() {
		// A newly created directory holds none of the recorded files, so the databases are reset.
		// If the directory cannot be made, the method returns null and shows a notification on the
		// settings page.
		File trashDir = new File(trashPath);
		boolean exists = true;
		if (!trashDir.exists()) {
			if (trashDir.mkdirs()) {
				// Каталог был создан, очистим БД.
				SyncDatabases.reset();
			} else {
				// Не удалось создать каталог для корзины
				exists = false;
			}
		}
		if (!exists) {
			trashDir = null;
			// Не удалось создать каталог для корзины
			new FragmentNotification() //
					.setFragment(FragmentPage.settings) //
					.setMessageRes(R.string.msgTrashDirCreateFailed) //
					.setAction(FragmentNotification.TRASH_DIR_ACTION) //
					.show();
		}
		return trashDir;
	}

	/**
	 * Creates the trash album with photoId as its first photo and logs an info entry. It then
	 * caches the new id and stores it in settings. A null id throws BreakToExitException, which
	 * moveToTrash catches.
	 */
	private void resolveTrashId(FlickrApi api, String photoId) {
		String name = TrashNames.getTrashTitle();
		String trashId = api.createAlbum(name, photoId, null);
		if (trashId == null) {
			// Не удалось создать альбом корзины.
			throw new BreakToExitException();
		}

		new BackgroundTask() //
				.setStatus(LogLevel.INFO) //
				.setLabel(ResourceHelper.getFormatted(R.string.lblTrashCreated, name, trashId)) //
				.run();

		trashRootId = trashId;
		database.setTrashAlbumFid(trashRootId);
	}

	/**
	 * Clears both the cached and the stored album id, so the next fetchPage or moveToTrash
	 * resolves it again; it also empties the image cache.
	 */
	private void resetTrashId() {
		trashRootId = null;
		database.setTrashAlbumFid((String) null);
		AppState.imageCache.clear();
	}

}
