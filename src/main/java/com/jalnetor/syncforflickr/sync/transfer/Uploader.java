/*
 * Uploads local entities one by one and records the server result locally. An entity that already
 * has a server id is checked against the server first. If the server copy is gone, it is
 * re-uploaded as new unless confirmed otherwise; if it differs, the ConflictResolver handles it;
 * photos are replaced in place, and videos are deleted and uploaded anew. New uploads are added to
 * the album, or the album is created from them. Each upload call clears the context in finally, so
 * an instance serves one call and nested uploads use a new Uploader.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.pairs.EntityConfig;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.commons.entity.matchers.EntryMatcher;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.RemovedAlbumHandler;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.engine.tasks.persistent.server.ServerFileDeleteTask;
import com.jalnetor.syncforflickr.album.action.AlbumCreator;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.List;

public class Uploader {

	private SyncMessage context;
	private PhotoSet album;
	/**
	 * Asked after each handled entity whether to go on; without a listener the loop always
	 * continues.
	 */
	private EntryMatcher listener;

	public Uploader(SyncMessage context) {
		this.context = context;
	}

	public void upload(PhotoSet album, PhotoEntity entity) {
		// A single entity is wrapped in a copied one-element list.
		upload(album, CoreUtils.asListCopy(entity));
	}

	public void upload(PhotoSet album, List<PhotoEntity> entries) {
		upload(album, entries, null);
	}

	public void upload(PhotoSet album, List<PhotoEntity> entries,
			EntryMatcher listener) {
		try {
			this.listener = listener;
			uploadAll(album, entries);
		} finally {
			// Once cleared, a second upload call on this instance has no context to work with.
			context = null;
			this.album = null;
			this.listener = null;
		}
	}

	private void uploadAll(PhotoSet album, List<PhotoEntity> entries) {
		// A null album returns before the entries or counters are touched.
		if (album == null)
			return;
		context.setExistingCount(entries);
		this.album = album;

		FlickrApi api = context.getApi();
		for (PhotoEntity entity : entries) {
			if (entity == null)
				continue;
			// Cancellation is checked before each entity and ends the whole loop.
			if (context.isCancelled(ApiMethod.upload))
				return;
			String oldFid = entity.serverFid;
			boolean checkForServerVersion = oldFid != null;
			if (checkForServerVersion) {
				AppLog.log("Before upload, check current version at server.");
				Photo current = SyncUtils.fetchPhoto(oldFid);
				if (current == null) {
					// If confirm answers true, the entity is skipped. Otherwise it is rebuilt from
					// its local file, keeping its row id, and uploaded as a new photo.
					boolean confirm = context.confirm("1", entity);
					if (confirm)
						if (!notifyListener(null))
							return;
						else
							continue;
					int oldRowId = entity.rowId;
					entity = new PhotoEntity(entity.localFile);
					entity.rowId = oldRowId;
					entity.computeChecksum();
					entity.save();
					// A separate uploader, so that this one keeps its state.
					new Uploader(context).upload(album, CoreUtils.asListCopy(entity));
					context.updatedCount++;
					if (!notifyListener(null))
						return;
					else
						continue;
				} else if (!SyncUtils.isSameFile(entity, current)) {
					new ConflictResolver(context).resolve(current, entity,
							this.album);
					if (!notifyListener(null))
						return;
					else
						continue;
				}
			}

			File localFile = entity.localFile;
			entity.localUpdated = entity.getFileModified();
			AppLog.log("Uploading file: %s. AlbumId: %s...",
					localFile.getName(), album.id);
			String fid = null;
			if (!checkForServerVersion) {
				// do nothing
			} else if (entity.fileType == MediaType.photo) {
				// Photos are replaced under their old server id, and replaceFile returns the
				// resulting id.
				fid = api.replaceFile(this.album.syncState, localFile, oldFid);
			} else if (entity.fileType == MediaType.video) {
				// Videos are deleted on the server and then uploaded fresh. If the delete fails
				// and confirm answers false, the upload still goes ahead.
				if (!api.deletePhoto(entity.serverFid)) {
					boolean confirm = context.confirm("1", entity);
					if (confirm)
						if (!notifyListener(null))
							return;
						else
							continue;
				}
				checkForServerVersion = false;
			} else
				Casts.validate(entity);
			// This is true for entities that never had a server id and for videos whose old copy
			// was deleted.
			if (!checkForServerVersion)
				fid = api.uploadFile(this.album.syncState, localFile);
			// A null id marks the entity failed and moves on, unless the listener stops the loop.
			if (fid == null) {
				context.markFailed(entity);
				if (!notifyListener(null))
					return;
				continue;
			}

			AppLog.log("Upload success: %s -> %s", entity.localFile.getName(),
					fid);

			// An album without a server id is created around this upload, and a failed creation
			// ends the whole loop.
			boolean needCreate = album.id == null;
			if (needCreate) {
				boolean create = new AlbumCreator().createAlbum(context,
						this.album, localFile, fid);
				if (!create)
					return;
			} else if (!checkForServerVersion && !addToAlbum(api, fid))
				return;

			CoreUtils.sleepMillis(500);
			Photo photo = SyncUtils.fetchPhoto(fid);
			if (photo == null) {
				context.markFailed(entity);
				if (!notifyListener(null))
					return;
				continue;
			}

			// The server metadata goes onto a copy of the entity, which is saved with the album's
			// row id.
			PhotoEntity copy = (PhotoEntity) entity.copyEntity();
			copy.copyFromServer(photo);
			copy.albumId = album.rowId;
			copy.save();
			context.updatedCount++;
			// If the listener stops the loop here, EntityConfig is not applied for this entity.
			if (!notifyListener(null))
				return;

			new EntityConfig(photo, copy).apply();
		}
	}

	/**
	 * On a failed add, an error code equal to "1" marks the album removed. Any other error ends
	 * the loop only if confirm answers true. In either case the just-uploaded file is queued for
	 * server deletion with the album's row id.
	 */
	private boolean addToAlbum(FlickrApi api, String fid) {
		boolean ok = true;
		AppLog.log("Adding uploaded photo (%s) to album: %s", fid, album.id);
		boolean added = api.addPhotoToAlbum(album.id, fid);
		if (!added) {
			FlickrException lastError = api.getError();
			if (FlickrException.isCodeEquals(lastError, "1")) {
				RemovedAlbumHandler.markRemoved(album);
				ok = false;
			} else if (context.confirm("3"))
				ok = false;
			if (!ok)
				new ServerFileDeleteTask(fid, album.rowId).submit();
		}
		return ok;
	}

	private boolean notifyListener(Photo photo) {
		// Returns true when no listener is set, and otherwise whatever the listener's matches call
		// returns.
		return listener == null ? true : listener.matches(photo);
	}

}
