/*
 * Gets the LoadResult once a gallery page load succeeds or fails.
 */
package com.jalnetor.syncforflickr.gallery.model;

public interface ResultListener {

	void onResult(LoadResult result);

}
