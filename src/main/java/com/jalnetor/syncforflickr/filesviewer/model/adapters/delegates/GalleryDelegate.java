/*
 * Adapts galleries to the row callbacks. The title and description come from the gallery, and the
 * thumbnail comes from its primary photo, with a fixed fallback image, at the shared
 * ContextOfPhotoView size. A null item acts as an add row: open shows AddGalleryDialog with the
 * shared ViewerItems instead of starting the gallery screen.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ViewerItems;
import com.jalnetor.syncforflickr.filesviewer.views.ContextOfPhotoView;
import com.jalnetor.syncforflickr.galleries.GalleryViewActivity;
import com.jalnetor.syncforflickr.galleries.dialogs.AddGalleryDialog;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.SyncUtils;

public class GalleryDelegate implements ItemDelegate<Gallery2> {
	private ViewerItems items;

	public GalleryDelegate(ViewerItems items) {
		this.items = items;
	}

	@Override
	public String getTitle(Gallery2 item) {
		return item.title;
	}

	@Override
	public Bitmap getThumbnail(Gallery2 item) {
		return SyncUtils.loadBitmapOrDefault(item.primaryPhoto, "https://s.yimg.com/pw/images/gallery-empty-icon.gif", ContextOfPhotoView.sizeInfo);
	}

	@Override
	public String getSubtitle(Gallery2 item) {
		return item.description;
	}

	@Override
	public void open(Activity context, Gallery2 item) {
		if (item == null) {
			// The cast requires a FragmentActivity; any other Activity throws ClassCastException
			// here.
			new AddGalleryDialog(items).showIn((FragmentActivity) context);
			return;
		}
		GalleryViewActivity.start(context, item);
	}

	@Override
	public boolean isAvailable() {
		// Available only when SyncUtils.hasTitle reports false for the shared items' title.
		return !SyncUtils.hasTitle(items.title);
	}
}
