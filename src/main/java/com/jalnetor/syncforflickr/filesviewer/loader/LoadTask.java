/*
 * Slow-stage worker that fills the request's shared BitmapHolder with a bitmap at the best size,
 * delivers it, then starts loading the owner's standard icon. Whatever the holder already has,
 * bitmap or size, is kept, so reruns skip finished steps. The holder's loading flag marks that the
 * icon step ran. Cancellation is checked before any work, after the size lookup and after the
 * load.
 */
package com.jalnetor.syncforflickr.filesviewer.loader;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.commons.icons.IconSizes;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.BitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.model2.SizeOption;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ImageSizeResolver;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.loadworker.Worker;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.exception.CancelException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

public class LoadTask extends Worker {
	private BitmapProvider request;

	public LoadTask(BitmapProvider _request, LoadRequest<GalleryEntry, BitmapHolder> request, ResultListener<GalleryEntry, BitmapHolder> _listener) {
		super(request, _listener, null);
		this.request = _request;
	}

	@Override
    protected Object convert(LoadRequest b) throws Exception {
        return loadFromRequest(b);
    }

	protected BitmapHolder loadFromRequest(final LoadRequest<GalleryEntry, BitmapHolder> request) throws Exception {
		if (request.isCancelled()) {
			throw new CancelException();
		}

		BitmapHolder result;
		// The holder is created on first use and stored back on the request, because loadFullImage
		// reads it from there.
		if (request.result == null) {
			result = new BitmapHolder();
			request.result = result;
		} else {
			result = request.result;
		}

		loadFullImage(request);

		return result;
	}

	private void loadFullImage(LoadRequest<GalleryEntry, BitmapHolder> request) throws Exception {
		Photo photo = (Photo) CoreUtils.cast(request.item);
		BitmapHolder result = request.result;

		boolean shouldLoadBitmap = !result.hasBitmap();

		if (shouldLoadBitmap) {
			if (result.optimalSize == null) {
				result.optimalSize = ImageSizeResolver.findBestSize(request.item, SizeOption.loadSizesFromServerIfNeeded, photo.getType());
			}

			if (request.isCancelled()) {
				throw new CancelException();
			}

			Resolution optimalSize = result.optimalSize;
			Bitmap bitmap;
			if (photo.isVideo()) {
				// Videos get the shared picture icon instead of a loaded image.
				bitmap = Bitmaps.pictureIcon;
			} else {
				bitmap = this.request.loadThumbnail(photo, optimalSize);
			}

			result.setBitmap(bitmap);
		}

		if (request.isCancelled()) {
			// On cancel the bitmap is taken out of the holder even if it was there before this
			// run, and recycled only if nothing else uses it.
			Bitmap bitmap = result.takeBitmap();
			Bitmaps.recycleIfUnused(bitmap);
			throw new CancelException();
		}

		if (!result.loading) {

			// A holder that already had its bitmap is not delivered again here.
			if (shouldLoadBitmap) {
				getListener().deliver(request);
			}

			UserItem person = SyncUtils.fetchPerson(photo.ownerNsid);
			if (person != null) {
				person.icon.loadBitmapFromUrls(IconSizes.getSize(IconType.standart));

				// Set only when the owner is found, so an unknown owner leaves loading false and
				// the icon step runs again on the next pass.
				result.loading = true;
			}
		}
	}
}
