/*
 * Callback that receives loaded galleries together with the string parameter the load was made
 * for.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.galleries.model.Gallery2;

import java.util.List;

public interface GalleryCallback {
	void onGalleriesLoaded(List<Gallery2> galleries, String param);
}
