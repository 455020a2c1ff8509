/*
 * Receives the sets and pools (ContextsResponse) for a photo and attaches them to the
 * PhotoInfoFragment.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;
import com.jalnetor.syncforflickr.filesviewer.callback.CommentCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class ContextsHandler implements CommentCallback {

	final PhotoInfoFragment fragment;

	ContextsHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCommentsLoaded(ContextsResponse info, String photoId) {
		// Results for another photo id are dropped.
		if (!CoreUtils.equal(photoId, fragment.getItemId()))
			return;
		// Before info loads, the response is parked in contexts and onLoaded later moves it to
		// info.ownerInfo.
		if (fragment.info == null)
			fragment.contexts = info;
		else
			fragment.info.ownerInfo = info;
		fragment.bindContexts(info);
	}
}
