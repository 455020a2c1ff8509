/*
 * Disk cache for gallery bitmaps, where each entry maps to a file named by its cache key inside
 * the storage cache directory. Thumbnails are downloaded from the URL of a chosen photo size into
 * that file, and full bitmaps are decoded from the same file at a requested scale. Constructing an
 * instance also prunes old cache files, but at most once per three days across all instances
 * because the cleanup mark is static.
 */
package com.jalnetor.syncforflickr.filesviewer.bitmaps;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filesviewer.model2.SizeOption;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ImageSizeResolver;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.image.Bitmaps;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.cleaner.DirectoryCleaner;
import com.jalnetor.yura.commons.cleaner.options.CleanMode;
import com.jalnetor.yura.commons.cleaner.options.CleanOptions;

import java.io.File;
import java.util.Date;

public class DiskBitmapProvider implements BitmapProvider {
	private final File cacheDir;

	/**
	 * Earliest time the next cleanup may run, shared by all instances; it starts at the epoch, so
	 * the first constructor call always cleans.
	 */
	private static Date lastCleanup = new Date(0);

	public DiskBitmapProvider() {
		cacheDir = SyncUtils.getStorage().getCacheDir();

		cleanupOldFiles();
	}

	@Override
	public Bitmap loadBitmap(GalleryEntry entry, Resolution size) {
		File file = cacheFile(entry);
		// Returns whatever the decoder gives, with no icon fallback, unlike the trashed-photo
		// provider.
		Bitmap bitmap = BitmapUtils.loadScaled(file, size);
		return bitmap;
	}

	@Override
	public boolean isAvailable(GalleryEntry entry) {
		File file = cacheFile(entry);
		boolean rc = FileUtils.fileExists(file);
		// A zero-length file counts as unavailable, not just a missing one.
		rc = rc && file.length() > 0;

		return rc;
	}

	@Override
	public Bitmap loadThumbnail(GalleryEntry entry, Resolution size) {
		// With no requested size, the best photo size is resolved for the entry, possibly fetching
		// size options from the server; if none is found the stock picture icon is returned.
		if (size == null)
			size = ImageSizeResolver.findBestSize(entry, SizeOption.loadSizesFromServerIfNeeded, MediaType.photo);
		if (size == null)
			return Bitmaps.pictureIcon;
		File cacheFile = cacheFile(entry);
		// The resolved size is expected to be a media entry carrying the download URL.
		MediaEntry mEntry = (MediaEntry) size;
		// The download is given the entry's cache file, the same one that isAvailable and
		// loadBitmap read.
		Bitmap bitmap = SyncUtils.downloadBitmap(mEntry.url, cacheFile, null);
		return bitmap;
	}

	public File cacheFile(GalleryEntry entry) {
		String key = SyncUtils.getCacheKey(entry);
		return new File(cacheDir, key);
	}

	private synchronized void cleanupOldFiles() {
		Date now = DateUtils.now();
		// Skips while the next allowed time is still ahead; e.g. a cleanup on day 10 sets the mark
		// to day 13, so constructors on days 10 to 12 skip and day 13 runs again.
		if (now.getTime() < lastCleanup.getTime())
			return;
		// At most every 3 days check for old files in cache.
		lastCleanup = DateUtils.addDays(now, 3);

		CleanOptions options = new CleanOptions(cacheDir);
		// Targets files in the cache directory older than three days, matching the cleanup
		// interval.
		options.maxDays = 3;
		options.mode = CleanMode.delete;
		new DirectoryCleaner().clean(options);
	}
}
