package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;

public interface CommentCallback {
	void onCommentsLoaded(PhotoMetadata response, String param);
}
