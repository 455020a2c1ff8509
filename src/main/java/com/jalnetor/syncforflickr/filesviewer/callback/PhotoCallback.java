package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;

public interface PhotoCallback {
	void onPhotoLoaded(ContextsResponse info, String param);
}
