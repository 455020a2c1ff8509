/*
 * The two trash operations TrashActionTask performs; getResourceId maps each to the string
 * resource used as its progress dialog title.
 */
package com.jalnetor.syncforflickr.sync.model;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.error.Casts;

public enum TrashAction {
	delete,
	restore;

	public static int getResourceId(TrashAction action) {
		if (action == TrashAction.delete) {
			return R.string.sync_moving_trash;
		} else if (action == TrashAction.restore) {
			return R.string.sync_restoring_trash;
		} else {
			return Casts.unexpected(action);
		}
	}

}
