/*
 * Lists the gallery content filters, from every entry kind down to none.
 */
package com.jalnetor.syncforflickr.gallery.model;

public enum GalleryFilter {

	//@formatter:off
	all, 
	albums, collections, albumsAndCollections, 
	photos, videos, photosAndVideos, 
	nothing;
	//@formatter:on

}
