/*
 * Adapts users to the row callbacks, where title and subtitle both return the display name. The
 * user ids and query from the constructor are used only when open receives a null item, which
 * shows a FileListFragment built from them. Any other item opens a UserFragment on its key.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.jalnetor.syncforflickr.filesviewer.container.FileListFragment;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.views.ContextOfPhotoView;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.fragment.UserFragment;
import com.jalnetor.syncforflickr.users.model.UserItem;

import java.util.Set;

public class UserDelegate implements ItemDelegate<UserItem> {
	private Set<String> userIds;
	private String query;

	public UserDelegate(Set<String> userIds, String query) {
		this.userIds = userIds;
		this.query = query;
	}

	@Override
	public String getTitle(UserItem item) {
		return item.getDisplayName();
	}

	@Override
	public Bitmap getThumbnail(UserItem item) {
		return SyncUtils.loadDownloadedBitmap(item.icon, ContextOfPhotoView.sizeInfo);
	}

	@Override
	public String getSubtitle(UserItem item) {
		return item.getDisplayName();
	}

	@Override
	public void open(Activity context, UserItem item) {
		// The cast happens before the null check, so both branches require a FragmentActivity.
		FragmentActivity activity = (FragmentActivity) context;
		if (item == null) {
			new FileListFragment(userIds, query).showIn(activity);
		} else {
			new UserFragment(item.key, null).showIn(activity);
		}
	}

	@Override
	public boolean isAvailable() {
		// Users always report available.
		return true;
	}
}
