/*
 * First stage of gallery loading: createRequest queues a request, and loadThumbnail loads a bitmap
 * when the provider has one available, or a placeholder for videos, and decides whether the entry
 * still needs the slow stage. That stage is a LoadExecutor built over the same BitmapProvider. The
 * holder's loading flag carries the decision, and accepts lets through only holders that have a
 * bitmap and loading set.
 */
package com.jalnetor.syncforflickr.filesviewer.loader;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.entity.types.VideoSource;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.BitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.model2.SizeOption;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ImageSizeResolver;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadworker.BackgroundLoader;
import com.jalnetor.yura.adapters.loadworker.SlowLoader;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.util.List;

public class ThumbnailLoader extends BackgroundLoader {
	private BitmapProvider requests;
	private int currentPriority = 0;

	public ThumbnailLoader(BitmapProvider _requests, BatchListener<GalleryEntry, BitmapHolder> _listener) {
		super(_listener, null, null);
		requests = _requests;
	}

	@Override
    protected boolean accepts(Object item) {
        // The item is cast to BitmapHolder, so any other non-null object throws
        // ClassCastException.
        return isLoadableHolder((BitmapHolder) item);
    }

    protected boolean isLoadableHolder(BitmapHolder result) {
        return super.accepts(result) && result.loading && result.hasBitmap();
    }

    @Override
    protected Object convert(com.jalnetor.yura.adapters.cache.list.request.LoadRequest b) throws Exception {
        return loadThumbnail(b);
    }

	public LoadRequest createRequest(GalleryEntry item, int position, BitmapHolder result, boolean boost) {
		LoadRequest r = new LoadRequest();
		r.item = item;
		r.position = position;
		// The version is stamped with the last value passed to setCurrentPriority, which is 0
		// until it is called.
		r.version = currentPriority;
		r.result = result;

		if (boost) {
			r.boostPriority();
		}

		enqueue(r);

		return r;
	}

	public void setCurrentPriority(int _currentPriority) {
		currentPriority = _currentPriority;
	}

    protected BitmapHolder loadThumbnail(final com.jalnetor.yura.adapters.cache.list.request.LoadRequest<GalleryEntry, BitmapHolder> request) {
		BitmapHolder holder = request.result;

		Bitmap bitmap = null;

		if (request.item == null) {
			// A request without an item fails at once.
			throw new NullPointerException();
		} else if (request.item.getType() == MediaType.video) {
			boolean hasAllVideos = VideoSource.hasAllVideos(request.item.getItems());
			// A video gets the placeholder only when hasAllVideos is true for its items; otherwise
			// it stays without a bitmap.
			if (hasAllVideos) {
				bitmap = Bitmaps.placeholderBitmap;
			}
		} else if (requests.isAvailable(request.item)) {
			Resolution resolution = ImageSizeResolver.findBestSize(request.item, SizeOption.getScrSizeIfShouldLoadServSizes, MediaType.photo);
			// No size found means no bitmap, just as when the item is unavailable.
			if (resolution != null) {
				bitmap = requests.loadBitmap(request.item, resolution);
			}
		}

		boolean hasBitmap = bitmap != null;

		Photo photo = CoreUtils.castTo(request.item, Photo.class);

		// Entries that are not photos, or whose owner is already known, still need the slow load
		boolean shouldLoad;
		if (photo == null) {
			shouldLoad = true;
		} else {
			String ownerNsid = photo.ownerNsid;
			shouldLoad = SyncUtils.getUserStore().findById(ownerNsid) != null;
		}

		// When neither holds, nothing is created or delivered, and the returned holder is whatever
		// the request already had, possibly null.
		if (shouldLoad || hasBitmap) {
			if (holder == null) {
				holder = new BitmapHolder();
				request.result = holder;
			}
			if (hasBitmap) {
				holder.setBitmap(bitmap);
			}
			holder.loading = shouldLoad;

			// Outcomes: with a bitmap and shouldLoad, nothing is delivered here and loading is
			// true, the case isLoadableHolder accepts; with a bitmap only, delivery with loading
			// false; with shouldLoad only, delivery without a bitmap and loading true.
			boolean deliverNow = !shouldLoad || !hasBitmap;
			if (deliverNow) {
				List removed = CoreUtils.asListCopy(new com.jalnetor.yura.adapters.cache.list.request.LoadRequest[] { request });
				getListener().deliverBatch(removed);
			}
		}

		return holder;
	}

    @Override
    protected SlowLoader<GalleryEntry, BitmapHolder> createSlowLoader(BatchListener batchListener, Converter converter) {
        return new LoadExecutor(requests, batchListener);
    }
}
