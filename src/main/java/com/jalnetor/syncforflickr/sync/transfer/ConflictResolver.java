/*
 * Handles a photo that changed both locally and on the server, and counts it as a conflict. The
 * local file is first moved to a conflict-named sibling, and the server version is downloaded into
 * the original path. The moved-aside copy is then uploaded as a separate entry and a
 * FileErrorMessage is run. If the rename fails nothing more happens, and if the download fails the
 * rename is undone.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.messages.FileErrorMessage;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.io.File;

public class ConflictResolver {

	private SyncMessage syncContext;

	public ConflictResolver(SyncMessage context) {
		syncContext = context;
	}

	public void resolve(Photo serverPhoto, PhotoEntity local,
			PhotoSet album) {

		File localFile = local.localFile;
		// Counted before the rename, so a conflict is recorded even when the rename fails and the
		// method returns early.
		syncContext.conflictCount++;
		AppLog.log(
				"Photo %s (%s) was changed on both sides. We have conflict.",
				serverPhoto.id, localFile.getName());

		// The conflict entity lives in the same directory as the local file, under the name
		// SyncUtils.buildConflictName gives it.
		PhotoEntity renamed = makeConflictFile(local);
		boolean rename = renameLocal(localFile, renamed.localFile);
		if (!rename)
			return;
		PhotoEntity glueWith = null;
		Downloader downloader = new Downloader(syncContext, album);
		try {
			// The server version is written to local's path, which is now free because the local
			// file was moved away above.
			glueWith = downloader.downloadTo(serverPhoto, local);
		} finally {
			if (downloader != null) {
				// Runs in finally so the downloader's context, album and temp dir are dropped even
				// if downloadTo throws.
				downloader.reset();
			}
		}

		boolean downloadOk = glueWith != null;
		if (downloadOk) {
			// A fresh Uploader is needed because each upload call clears its uploader's context
			// when it finishes.
			new Uploader(syncContext).upload(album, renamed);
			new FileErrorMessage(album, local.localFile, renamed.localFile)
					.run();
		} else
			renameLocal(renamed.localFile, localFile);
	}

	private boolean renameLocal(File localFile, File renamed) {
		// The move result is both logged and returned; resolve stops the whole conflict handling
		// when it is false.
		boolean ok = SyncUtils.moveFileSafely(localFile, renamed, syncContext);
		AppLog.log("Rename local file: %s -> %s (%b)", localFile.getName(),
				renamed.getName(), ok);
		return ok;
	}

	private PhotoEntity makeConflictFile(PhotoEntity local) {
		String name = SyncUtils.buildConflictName(local.localFile);
		File file = new File(local.localFile.getParentFile(), name);
		return new PhotoEntity(file);
	}

}
