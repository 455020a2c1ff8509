/*
 * Callback that receives loaded photo metadata together with the string parameter of its request.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;

public interface PhotoCallback {
	void onPhotoLoaded(PhotoMetadata info, String param);
}
