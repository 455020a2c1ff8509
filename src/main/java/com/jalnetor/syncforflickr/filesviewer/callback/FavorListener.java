/*
 * Listener told of a favor add or remove result, with an ownership flag, a parameter and an id.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.filesviewer.model2.FavorAction;

public interface FavorListener {
	void onFavorChanged(FavorAction action, boolean isOwner, String param, String fid);
}
