/*
 * Fetches a server photo into a temp file, rotates images where needed and fills the entity with
 * the server's metadata. When a target entity is given, the temp file is moved onto the target's
 * path and saved under the target's row id. The temp directory is looked up lazily and reused
 * until reset, which also drops the context and album. Outcomes are counted on the shared
 * SyncMessage as added or moved, or marked as failed file or exception.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.syncforflickr.pairs.EntityFile;
import com.jalnetor.syncforflickr.pairs.EntityPair;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryItem;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.engine.actions.ImageRotator;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;

public class Downloader {

	private PhotoSet album;
	private SyncMessage context;
	private File tempDir;

	public Downloader(SyncMessage context, PhotoSet album) {
		this.context = context;
		this.album = album;
	}

	public void reset() {
		context = null;
		album = null;
		tempDir = null;
	}

	public PhotoEntity download(Photo photo) {
		return performDownload(null, photo);
	}

	public PhotoEntity downloadTo(Photo photo, PhotoEntity targetEntity) {
		return performDownload(targetEntity, photo);
	}

	private PhotoEntity performDownload(PhotoEntity targetEntity, Photo photo) {
		PhotoEntity copy = null;
		if (tempDir == null)
			tempDir = SyncUtils.getTempDirectory();
		boolean addLocal = targetEntity != null;
		// With a target, the temp file takes the target's name so the later move keeps it.
		// Otherwise the name is built from the photo as a GalleryItem.
		File tempFile = addLocal ? new File(tempDir,
				targetEntity.localFile.getName()) : new File(tempDir,
				SyncUtils.buildFileName((GalleryItem) photo));
		FlickrApi api = context.getApi();
		// Only photos get a rotator. Videos skip the rotation steps and the early reload of the
		// server record.
		ImageRotator ir = photo.isPhoto() ? new ImageRotator() : null;
		boolean rotate = ir != null;
		Photo current = null;
		if (rotate) {
			// Rotation needs the current server record. If it cannot be reloaded, the temp file is
			// marked failed and null is returned before any download.
			current = SyncUtils.reloadPhoto(photo);
			if (current == null) {
				context.markFileFailed(tempFile);
				return copy;
			}
		}

		new EntityFile(photo, tempFile).apply();
		boolean copied = false;
		try {
			// Rotating from the local target may produce the temp file itself and set ir.rotated,
			// in which case the download below is skipped.
			if (addLocal && rotate)
				ir.rotateIfNeeded(current, targetEntity, tempFile);

			// Download unless the rotator has already produced the file.
			if (!rotate || !ir.rotated) {
				String url = photo.getUrl();
				if (url == null)
					url = ((MediaEntry) CoreUtils.first(photo.getItems())).url;
				boolean ok = api.downloadFile(url, tempFile);
				if (!ok) {
					context.markFileFailed(tempFile);
					return copy;
				}
			}

			copy = new PhotoEntity(tempFile);

			if (rotate && !ir.rotated)
				ir.rotateAfterSave(current, copy);

			// For videos the server record was not loaded earlier, so it is fetched here to copy
			// its metadata.
			if (current == null)
				current = SyncUtils.reloadPhoto(photo);
			if (current == null) {
				context.markFileFailed(tempFile);
				return null;
			}

			// Set only once a server record exists. The catch resets it, so any later exception
			// makes the method return null.
			copied = true;
			copy.copyFromServer(current);
			copy.albumId = album.rowId;

			if (addLocal) {

				// The temp file is moved onto the target path. A failed move returns null, but the
				// finally block still pairs the entity.
				boolean move = SyncUtils.moveFileSafely(tempFile,
						targetEntity.localFile, context);
				if (!move)
					return null;

				copy.localFile = targetEntity.localFile;
				// The saved record keeps the target's row id and path rather than the temp file's.
				copy.rowId = targetEntity.rowId;
				copy.save();
			}

			// A file produced by rotation counts as moved, and a downloaded one counts as added.
			if (rotate && ir.rotated)
				context.movedCount++;
			else
				context.addedCount++;
		} catch (Exception e) {
			// The exception is reported against downloadFile with the temp file, and the partial
			// file is deleted.
			copied = false;
			context.reportException(e, ApiMethod.downloadFile, tempFile);
			StreamUtils.deleteFile(tempFile);
		} finally {
			// Runs for every exit from the try block, so EntityPair always receives an entity,
			// while current may still be null.
			if (copy == null)
				copy = new PhotoEntity(tempFile);
			new EntityPair(current, copy).apply();
		}
		return copied ? copy : null;
	}

}
