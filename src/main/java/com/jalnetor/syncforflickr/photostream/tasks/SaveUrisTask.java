/*
 * Uploads each content Uri into the album passed to execute, using the album's syncState as the
 * upload privacy, and counts the uploads that returned a photo id. The API helper comes from a
 * SyncMessage built for that album. When the import source is the camera, the local file behind
 * each uploaded Uri is deleted, and the listener is notified once the task succeeds.
 */
package com.jalnetor.syncforflickr.photostream.tasks;

import android.net.Uri;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.UriUtils;
import com.jalnetor.yura.commons.io.FileUtils;

import java.util.List;

public class SaveUrisTask extends ProgressBarTask<PhotoSet, Void, Integer> {

	private List<Uri> uris;
	private NotificationCallback listener;
	private ImportSource storageMode;

	public SaveUrisTask(MyActivity context, List<Uri> uris, NotificationCallback callback,
			ImportSource storageMode) {
		super(context, R.string.uploading_processed_files, uris.size());
		this.uris = uris;
		listener = callback;
		this.storageMode = storageMode;
	}

	@Override
	protected Integer compute(PhotoSet... params) throws Throwable {
		PhotoSet selAlbum = params[0];

		SyncMessage msg = new SyncMessage(selAlbum);
		FlickrApi api = msg.getErrorHolder();

		Privacy visibility = selAlbum.syncState;
		String selectedAlbumId = selAlbum.id;

		int processed = 0;

		for (Uri uri : uris) {
			if (isStopped())
				break;

			// Null Uris and failed uploads are skipped without being counted, but progress still
			// advances.
			if (uri != null) {
				String photoId = api.uploadFile(visibility, uri);
				if (photoId != null) {
					boolean addedToAlbum = api.addPhotoToAlbum(selectedAlbumId, photoId);
					// If the photo could not be added to the album it is marked synced instead;
					// either way it counts as processed.
					if (!addedToAlbum)
						api.markSynced(photoId);

					++processed;

					if (storageMode == ImportSource.camera)
						FileUtils.tryDeleteFile(UriUtils.toFile(uri));
				}
			}

			onProgressUpdate();
		}

		return processed;
	}

	@Override
	protected void onSuccess(Integer result) throws Throwable {
		super.onSuccess(result);
		listener.onNotify();
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		uris = null;
		listener = null;
	}

}
