/*
 * Picks which server size of an entry to load so it best fills the screen, and chooses the bitmap
 * provider for an entry. findBestSize shapes the screen to the image's orientation and aspect
 * ratio, takes the first known size whose longer side reaches that shape's longer side, and
 * fetches the full size list from the Flickr API when that size's area is far from the fitted
 * screen area. The SizeOption decides whether missing or poor sizes yield null, the fitted screen
 * size or a server lookup.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.BitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.CachedBitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.DiskBitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.model2.SizeOption;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.PhotoSizes;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ScreenUtils;

import java.util.List;

public class ImageSizeResolver {

    public static Resolution findBestSize(GalleryEntry entry, SizeOption option, MediaType mediaType) {
        List<Resolution> sizes = PhotoSizes.filterByMediaType(entry.getItems(), mediaType);
        Resolution cachedScreenSize = ScreenUtils.getCachedRealScreenSize();
        Resolution screenSize = new Resolution(cachedScreenSize.width, cachedScreenSize.height);

        int screenLargest = Math.max(screenSize.width, screenSize.height);
        int screenSmallest = Math.min(screenSize.width, screenSize.height);

        // The last filtered size is treated as the biggest; with none, a 1x1 size gives a ratio of
        // 1, and since no size then matches, the server lookup below always runs.
        Resolution biggest = CoreUtils.lastOrNull(sizes);
        if (biggest == null) {
            if (option == SizeOption.getNullIfOptimalSizeNotAvailable)
                return null;
            if (option == SizeOption.getScrSizeIfShouldLoadServSizes) {
                return screenSize;
            }
            biggest = new Resolution(1, 1);
        }
        int img_wOriginal = biggest.width;
        int img_hOriginal = biggest.height;

        // Screen ratio have to take into accaunt the bmp ratio (if any of them is done by an angle).
        if (img_wOriginal > img_hOriginal) {
            screenSize.width = screenLargest;
            screenSize.height = screenSmallest;
        } else {
            screenSize.width = screenSmallest;
            screenSize.height = screenLargest;
        }

        float scrRatio = (float) screenSize.width / screenSize.height;
        float bmpRatio = (float) img_wOriginal / img_hOriginal;

        AppLog.me("Viewer", "Fid: %s. ScrSize: %s (%.3f). Bmp: %dx%d (%.3f)", entry.getId(), screenSize, scrRatio,
                img_wOriginal, img_hOriginal, bmpRatio);

        // Fits the screen size to the bitmap's aspect ratio.
        if (scrRatio < 1 && scrRatio < bmpRatio || scrRatio > 1 && scrRatio > bmpRatio)
            if (img_wOriginal > img_hOriginal) {
                if (screenSmallest < img_hOriginal)
                    // Fit to height.
                    screenSize.width = (int) (screenSize.height * bmpRatio);
                else
                    // Fit to width.
                    screenSize.height = (int) (screenSize.width / bmpRatio);
            } else {
                if (screenSmallest < img_wOriginal)
                    // Fit to width.
                    screenSize.height = (int) (screenSize.width / bmpRatio);
                else
                    // Fit to height.
                    screenSize.width = (int) (screenSize.height * bmpRatio);
            }
        else if (img_wOriginal > img_hOriginal)
            // Fit to width.
            screenSize.height = (int) (screenSize.width / bmpRatio);
        else
            // Fit to height.
            screenSize.width = (int) (screenSize.height * bmpRatio);

        int screenSizeLargest = Math.max(screenSize.width, screenSize.height);

        // In list order, this takes the first size whose longer side reaches the fitted screen's
        // longer side, 1440 in the example, or else the last one.
        Resolution wantedSize = findSizeAtLeast(sizes, screenSizeLargest);

        // No size gives a ratio of 0, which always counts as too far off.
        float areaRatio = wantedSize == null ? 0 : (float) wantedSize.getArea() / screenSize.getArea();

        // The best known size is far from the screen area: ask the server for all sizes.
        if (areaRatio > 2 || areaRatio < 0.5) {
            if (option == SizeOption.getNullIfOptimalSizeNotAvailable)
                return null;
            if (option == SizeOption.getScrSizeIfShouldLoadServSizes) {
                return screenSize;
            }
            AppLog.me("Viewer", "Target size %s for %s so large. Retrieve all sizes from server...", wantedSize,
                    entry.getId());
            List<Resolution> full = PhotoSizes.parseSizes(SyncUtils.getFlickrApi(), entry.getId());
            if (full == null)
                // Sizes couldn't be retrieved, fall back to a known size.
                wantedSize = sizes == null ? null : sizes.get(Math.max(0, sizes.size() - 2));
            else {
                // The fetched list is stored on the entry before filtering, then the search is
                // repeated on it.
                entry.setSizes(full);
                sizes = PhotoSizes.filterByMediaType(full, mediaType);
                wantedSize = findSizeAtLeast(sizes, screenSizeLargest);
            }
        }
        AppLog.me("Viewer", "Fid: %s. Server size: %s.", entry.getId(), wantedSize);
        return wantedSize;
    }

    public static BitmapProvider createDetailsSource(GalleryEntry entry) {
        // Trashed photos read bitmaps through CachedBitmapProvider, every other entry through
        // DiskBitmapProvider.
        return entry instanceof TrashedPhoto ? new CachedBitmapProvider()
                : new DiskBitmapProvider();
    }

    private static Resolution findSizeAtLeast(List<Resolution> sizes, int minSize) {
        for (Resolution size : sizes) {
            if (Math.max(size.width, size.height) >= minSize)
                return size;
        }
        return CoreUtils.lastOrNull(sizes);
    }
}
