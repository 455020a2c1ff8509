/*
 * Copies a selection of photos, albums and collections into a local directory. compute first
 * flattens the selection into a download list through collectPhotos, which fetches album contents
 * over the network and records each photo's relative folder. It then downloads each photo to a
 * path that buildFilePath builds under the directory given to execute. The progress maximum starts
 * at 1 and is reset to the real count once collection ends, and the number of files written is
 * shown in a toast before the optional listener is notified.
 */
package com.jalnetor.syncforflickr.photostream.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.PathUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CopyPhotosTask extends ProgressBarTask<File, Void, Integer> {

	private List<GalleryEntry> entries;
	private NotificationCallback listener;

	public CopyPhotosTask(MyActivity activity, List<GalleryEntry> entries,
			NotificationCallback callback) {
		super(activity, R.string.copying_files, 1);

		this.entries = entries;
		listener = callback;
	}

	@Override
	protected Integer compute(File... params) throws Throwable {
		Map<String, File> localFiles = CoreUtils.newHashMap();

		File dest = params[0];
		int copied = 0;

		List<Photo> downloads = CoreUtils.newList();
		Map<Photo, String> photoPaths = CoreUtils.newHashMap();
		// Collection runs before the progress maximum is known; a stop during it returns 0 without
		// any download.
		collectPhotos(photoPaths, downloads, entries, "");

		if (isStopped())
			return 0;

		setDialogTitle(ResourceHelper.getString(R.string.copying_files));
		setProgressMax(downloads.size());

		FlickrApi flickr = SyncUtils.getFlickrApi();

		for (Photo p : downloads) {
			if (isStopped())
				break;

			// localFiles is a lookup by photo id for a local source file; when it has no entry for
			// the photo, the photo is downloaded instead of copied.
			File src = localFiles.get(p.id);
			File dst = new File(dest, buildFilePath(p, photoPaths));
			// Any target whose canonical path falls outside dest is skipped, but it still advances
			// progress.
			if (!isInsideDir(dest, dst)) {
				onProgressUpdate();
				continue;
			}

			if (src == null) {
				File parentDir = dst.getParentFile();
				if (parentDir != null) {
					boolean canSave = true;
					// Missing folders are created first; if mkdirs fails or isDownloadable rejects
					// the photo, nothing is written and copied is unchanged.
					if (!parentDir.exists())
						canSave = parentDir.mkdirs();

					if (canSave)
						canSave = isDownloadable(p);

					if (canSave) {
						String url = SyncUtils.getDownloadUrl(p);
						if (url == null) {
							onProgressUpdate();
							continue;
						}

						// Only downloads that report success are counted.
						boolean success = flickr.download(url, dst);
						if (success)
							++copied;
					}
				}

			} else {
				try {
					// copy from local files
					FileUtils.copyFile(src, dst);
					++copied;
				} catch (IOException e) {
					AppLog.it(e);
				}
			}

			onProgressUpdate();
		}

		return copied;
	}

	@Override
	protected void onSuccess(Integer processed) throws Throwable {
		super.onSuccess(processed);
		Toasts.showToast(R.string.photos_copied_success, (Object) processed);

		if (listener != null)
			listener.onNotify();
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		entries = null;
		listener = null;
	}

	/**
	 * Example: a photo recorded under "/Travel/Trip" with title " beach " and suffix jpg becomes
	 * "Travel/Trip/" plus the trimmed, escaped title, and it gets the jpg extension unless it
	 * already ends in ".jpg". An empty or blank title falls back to the photo id.
	 */
	private String buildFilePath(Photo p, Map<Photo, String> photoPaths) {
		String path = photoPaths.get(p);
		path = PathUtils.stripLeadingSeparator(path);
		path = PathUtils.stripTrailingSeparator(path);

		String fileName = p.title;
		fileName = TextUtils2.trim(fileName);
		if (CoreUtils.isEmptyString(fileName))
			fileName = p.id;
		else
			fileName = PathUtils.escapeName(fileName);

		String dest = path;
		if (CoreUtils.isNotEmptyString(path))
			dest += "/";
		dest += fileName;

		String suffix = SyncUtils.getSuffix(p);
		if (!CoreUtils.endsWithSafe(dest, "." + suffix))
			dest = PathUtils.appendExtension(dest, suffix);
		return dest;
	}

	/**
	 * Recursively fills photoPaths and allDownloads. The path grows by "/" plus each album or
	 * collection title, so a photo in album Trip inside collection Travel gets "/Travel/Trip", and
	 * top-level photos get the empty path. Entries of other types are ignored.
	 */
	private void collectPhotos(Map<Photo, String> photoPaths, List<Photo> allDownloads,
			List<? extends GalleryEntry> healthyEntries, String path) {
		if (CoreUtils.isEmptyList(healthyEntries))
			return;

		for (GalleryEntry file : healthyEntries) {
			if (isStopped())
				break;

			if (file instanceof Photo) {
				Photo photo = CoreUtils.cast(file);

				allDownloads.add(photo);
				photoPaths.put(photo, path);
			} else if (file instanceof PhotoSet) {
				PhotoSet set = CoreUtils.cast(file);

				setDialogTitle(String.format("Read album \"%s\"...", set.title));

				List<Photo> photos = SyncUtils.loadAlbumPhotos(SyncUtils.getFlickrApi(), set.id,
						"date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite",
						-1);
				if (photos != null) {
					String newPath = path + "/" + set.title;
					collectPhotos(photoPaths, allDownloads, photos, newPath);
				}

			} else if (file instanceof PhotoCollection) {
				PhotoCollection collection = CoreUtils.cast(file);

				setDialogTitle(String.format("Read collection \"%s\"...", collection.title));

				// A collection's photo sets take precedence: subcollections are walked only when
				// photoSets is null.
				if (collection.photoSets != null) {
					String newPath = path + "/" + collection.title;
					collectPhotos(photoPaths, allDownloads, collection.photoSets, newPath);
				} else if (collection.subCollections != null) {
					String newPath = path + "/" + collection.title;
					collectPhotos(photoPaths, allDownloads, collection.subCollections, newPath);
				}

			}

		}
	}

	/**
	 * Compares canonical paths with a trailing separator added to the base, so base /sd/out
	 * accepts /sd/out/a.jpg but rejects /sd/outside/a.jpg. getCanonicalPath may throw IOException,
	 * which then propagates out of compute.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	private boolean isDownloadable(Photo photo) {
		if (photo.getType() == MediaType.video) {
			// a video is downloadable only when its original secret is known
			if (photo.originalSecret == null)
				return false;
		}

		return true;
	}

}
