/*
 * Adapts groups to the row callbacks: title, description, an icon loaded at the shared
 * ContextOfPhotoView size, and opening GroupViewActivity.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.views.ContextOfPhotoView;
import com.jalnetor.syncforflickr.groups.GroupViewActivity;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.queue.SyncUtils;

public class GroupDelegate implements ItemDelegate<Group> {
	@Override
	public String getTitle(Group item) {
		return item.title;
	}

	@Override
	public Bitmap getThumbnail(Group item) {
		return SyncUtils.loadDownloadedBitmap(item.icon, ContextOfPhotoView.sizeInfo);
	}

	@Override
	public String getSubtitle(Group item) {
		return item.getDescription();
	}

	@Override
	public void open(Activity context, Group item) {
		// Unlike GalleryDelegate, there is no null-item branch; the item goes straight to
		// GroupViewActivity.
		GroupViewActivity.start(context, item);
	}

	@Override
	public boolean isAvailable() {
		// Groups always report unavailable.
		return false;
	}
}
