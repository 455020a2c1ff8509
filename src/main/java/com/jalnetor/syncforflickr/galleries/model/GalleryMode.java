/*
 * Two values, create and edit, saying whether a gallery is being newly made or changed.
 */
package com.jalnetor.syncforflickr.galleries.model;

public enum GalleryMode {
	create,
	edit
}
