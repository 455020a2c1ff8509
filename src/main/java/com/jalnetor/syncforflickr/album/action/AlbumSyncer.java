/*
 * Reconciles local album folders with their remote photosets, downloading, uploading or deleting
 * photos on either side until the two agree. For each album, syncAlbum lists the local files,
 * fetches the remote photos and pairs them by comparing each photo id with a property taken from
 * each file's title. Each pair, and each file or photo left without a partner, is then handled by
 * one of the transfer helpers. syncAlbums runs syncAlbum over a list and reads the SyncMessage
 * that each call leaves in the shared sync field to total errors and pick a notification.
 * syncRequested swaps in the task's schedule as the session before syncing one album.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.filebrowser.entity.SelectExternalStoragePathExpectedException;
import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.albumsync.file.AlbumFileSync;
import com.jalnetor.syncforflickr.albumsync.model.SyncResult;
import com.jalnetor.syncforflickr.listeners.AlbumListener;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.Status;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.notifications.SyncErrorsNotification;
import com.jalnetor.syncforflickr.queue.RemovedAlbumHandler;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.sync.transfer.ConflictResolver;
import com.jalnetor.syncforflickr.sync.transfer.Downloader;
import com.jalnetor.syncforflickr.sync.transfer.FileScanner;
import com.jalnetor.syncforflickr.sync.transfer.ServerRemover;
import com.jalnetor.syncforflickr.sync.transfer.Uploader;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.SyncAlbumTask;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class AlbumSyncer {

	/**
	 * Reason handed to every SyncMessage this object builds; syncRequested overwrites it.
	 */
	private SyncReason session;
	/**
	 * Message of the latest syncAlbum call, read back by syncAlbums after each call to count
	 * errors.
	 */
	private SyncMessage sync;
	/**
	 * Once set it stays true for later calls, because nothing in this class clears it.
	 */
	private boolean needsStorage;

	public AlbumSyncer(SyncReason session) {
		this.session = session;
	}

	public boolean syncAllAlbums() throws Throwable {
		SyncDatabases databases = SyncDatabases.getInstance();
		List<PhotoSet> albums = databases.getAlbums();
		return syncAlbums(albums);
	}

	/**
	 * Returns true for an empty list or when every album succeeds. Example: with three albums
	 * where the second fails with 2 errors, senum ends at 2 and the result is false.
	 */
	public boolean syncAlbums(List<PhotoSet> albums) {
		if (CoreUtils.isEmpty(albums)) {
			AppLog.log("Mapping list is empty. Nothing to sync");
			return true;
		}
		AppLog.log("Start sync process. Albums: %d", albums.size());
		boolean wasError = false;
		int senum = 0;
		for (PhotoSet p : albums) {
			AppLog.log("Sync album: %s (%s)...", p.title, p.id);
			// Clearing the field means a non-null value after the call belongs to this album; when
			// syncAlbum exits before building a message, the previous one is restored below.
			SyncMessage previous = sync;
			sync = null;
			boolean res = syncAlbum(p);
			if (!res) {
				wasError = true;
				if (sync != null)
					senum += sync.getErrorCount();
			}
			if (sync == null)
				sync = previous;
		}
		AppLog.log("Sync process finished");
		// senum totals errors over all failed albums, while the notification shows the error count
		// of the last message only.
		if (senum > 0) {
			if (sync.isStorageRequired())
				needsStorage = true;
			// With no activity in front, a notification is shown; otherwise only the busy flag is
			// raised when storage must be chosen.
			if (YActivity.currentActivity == null) {
				boolean needsNotification = needsStorage || SyncUtils.getSyncSettings().isShowNotificationOnSyncError();
				if (needsNotification) {
					SyncErrorsNotification notification = new SyncErrorsNotification(sync.getErrorCount(), needsStorage);
					notification.show();
				}
			} else {
				if (needsStorage)
					AppState.busyFlag.raise(true);
			}
			AppState.loadingCounter.post(senum);
		}
		return !wasError;
	}

	public void syncRequested(Task task) throws Throwable {
		// The task's first int parameter is the album row to load; an unknown row is ignored
		// without syncing.
		SyncAlbumTask job = (SyncAlbumTask) CoreUtils.cast(task);
		SyncDatabases databases = SyncDatabases.getInstance();
		PhotoSet photoSet = databases.getAlbum(job.getIntParam1());
		if (photoSet == null)
			return;
		session = job.getSchedule();
		syncAlbum(photoSet);
	}

	public boolean syncAlbum(PhotoSet mapping) {
		FileScanner fileScanner = new FileScanner();
		List<PhotoEntity> files = fileScanner.listFilesForAlbum(mapping.rowId, mapping.file);
		// No file listing, or an album already flagged removed: the pool entry is released here,
		// because no SyncMessage exists and the finally block below is not reached.
		if (files == null || mapping.status == Status.albumRemoved) {
			ContextHolder.get(AlbumSyncerPool.class).forAlbum(mapping).release();
			return false;
		}
		RemovedAlbumHandler.check(mapping);
		FlickrApi api = SyncUtils.getFlickrApi();
		sync = new SyncMessage(api, session, mapping);
		sync.setLocalFiles(files);
		sync.setActivity(AlbumListener.class);
		Downloader downloader = null;
		try {
			if (sync.isCancelled((ApiMethod) null))
				return false;
			// The local variable sync shadows the field, so this.sync is the message passed on.
			if (mapping.id == null) {
				// Album is not mapped to a photoset yet
				AlbumPhotoSyncer sync = new AlbumPhotoSyncer();
				return sync.syncPhotos(mapping, files, this.sync);
			}
			List<JSONObject> photos_o = api.fetchAlbumPhotos(AppState.RequestParams.photosetPhotos, mapping.id,
					"date_upload,original_format,last_update,media,tags,url_o", -1);
			// A failed fetch marks the album removed unless sync.confirm agrees; either way the
			// call reports failure.
			if (photos_o == null) {
				String nought = "1";
				if (!sync.confirm(nought))
					RemovedAlbumHandler.markRemoved(mapping);
				return false;
			}
			Collection<Photo> photos = ResponseParser.parseUserPhotos(photos_o);
			List<Photo> remoteNewPhotos = SyncUtils.filterPhotos(photos);
			sync.setRemotePhotos(remoteNewPhotos);
			File root = mapping.file;
			List<PhotoEntity> synced = CoreUtils.newList();
			List<Photo> unmatched = CoreUtils.newList();
			downloader = new Downloader(sync, mapping);
			int deletedOnServer = 0;
			// Matched files are removed from files, so what remains after this loop are local
			// files with no remote photo.
			for (Photo photo : remoteNewPhotos) {
				if (sync.isCancelled((ApiMethod) null))
					return false;
				int fileIndex = CoreUtils.indexOfProperty(files, photo.id, ItemExtractors.photoTitleExtractor);
				if (fileIndex == -1) {
					unmatched.add(photo);
					continue;
				}
				PhotoEntity file = files.remove(fileIndex);
				// Local file is gone: remove the photo on the server too
				if (!file.localFile.exists()) {
					ServerRemover delt = new ServerRemover(mapping);
					if (delt.removeFromServer(sync, photo)) {
						file.delete();
						++sync.deletedCount;
						++deletedOnServer;
					}
					continue;
				}
				// localWasSeen means the file's modification time differs from the stored one.
				// localIsUploaded means the server's update time differs from the stored one and
				// the files are not the same. Both true gives a conflict; only the server side
				// gives a download; only the local side gives an upload.
				boolean localWasSeen = !CoreUtils.areEqual(file.localUpdated, file.getFileModified());
				boolean localIsUploaded = !CoreUtils.areEqual(file.serverUpdated, photo.lastUpdate);
				if (localIsUploaded) {
					localIsUploaded = !SyncUtils.isSameFile(file, photo);
				}
				// A file with no server id never counts as locally changed here.
				if (file.serverFid == null)
					localWasSeen = false;
				if (localIsUploaded) {
					if (localWasSeen) {
						new ConflictResolver(sync).resolve(photo, file, mapping);
					} else {
						downloader.downloadTo(photo, file);
					}
				} else {
					if (localWasSeen) {
						// If the timestamp changed but the checksum did not, nothing is uploaded
						// and the new time is saved so the file is not checked again next run.
						localWasSeen = !CoreUtils.areEqual((Object) SyncUtils.checksum(file.localFile), (Object) file.fileChecksum);
						if (localWasSeen)
							new Uploader(sync).upload(mapping, file);
						else {
							file.localUpdated = file.getFileModified();
							file.save();
						}
					}
					// "localWasSeen" VARIABLE HAS NEW MEAN HERE
					if (!localWasSeen)
						AppLog.log("Synced: %s <-> %s", photo.title, file.localFile.getName());
				}
				synced.add(file);
			}
			// First pass: a photo that is missing locally tries to resolve against the leftover
			// files. Photos that fail to resolve are finished in a second pass, after all
			// first-pass resolves have run.
			if (CoreUtils.isNotEmpty(unmatched)) {
				List<AlbumFileSync> progresses = CoreUtils.newList();
				for (Photo photo : unmatched) {
					if (sync.isCancelled((ApiMethod) null))
						return false;
					AlbumFileSync item = new AlbumFileSync(photo, root, sync);
					if (item.isMissing() && !item.resolve(files, downloader))
						progresses.add(item);
				}
				for (AlbumFileSync item : progresses) {
					if (sync.isCancelled((ApiMethod) null))
						return false;
					item.finish(files, downloader);
				}
			}
			// Local files left without a matching remote photo
			for (PhotoEntity file : files) {
				if (sync.isCancelled((ApiMethod) null))
					return false;
				if (file.serverFid == null) {
					new Uploader(sync).upload(mapping, file);
				} else {
					SyncUtils.getAlbumStore().downloadFile(sync, file.localFile);
					file.delete();
					++sync.deletedCount;
				}
			}
			if (CoreUtils.isNotEmpty(remoteNewPhotos)) {
				PrivacyUpdater privacy = new PrivacyUpdater();
				for (Photo photo : remoteNewPhotos) {
					if (sync.isCancelled((ApiMethod) null))
						return false;
					// Each remote photo is checked for a privacy change; only a changed result is
					// counted.
					SyncResult pres = privacy.checkPrivacyChange(photo, mapping, api, sync);
					if (pres == SyncResult.changed)
						++sync.privacyChangedCount;
				}
			}
			((Album) mapping).markSynced();
			// Example: 3 remote photos whose 3 local files were all deleted gives deletedOnServer
			// 3 == 3, so the album is marked removed and false is returned, even after markSynced.
			if (deletedOnServer > 0 && deletedOnServer == remoteNewPhotos.size()) {
				RemovedAlbumHandler.markRemoved(mapping);
				return false;
			}
			return !sync.hasErrors();
		} catch (Exception ex) {
			// The storage-path exception sets needsStorage, which syncAlbums reads to decide on a
			// notification or the busy flag.
			if (ex instanceof SelectExternalStoragePathExpectedException)
				needsStorage = true;
			sync.reportException(ex, null, null);
			return false;
		} finally {
			// Runs on cancellation returns and exceptions too, so the downloader is reset, the
			// message finished and the pool entry released on every exit from the try block.
			if (downloader != null)
				downloader.reset();
			sync.finish();
			ContextHolder.get(AlbumSyncerPool.class).forAlbum(mapping).release();
		}
	}
}
