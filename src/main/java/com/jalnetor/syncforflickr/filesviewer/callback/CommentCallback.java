/*
 * Callback that receives a loaded ContextsResponse together with the string parameter of its
 * request.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;

public interface CommentCallback {
	void onCommentsLoaded(ContextsResponse response, String param);
}
