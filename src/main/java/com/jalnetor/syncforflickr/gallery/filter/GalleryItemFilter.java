/*
 * Decides whether a gallery entry passes a GalleryFilter. The all and nothing filters are settled
 * first for any entry. Otherwise the entry's concrete type picks one of three private checks:
 * photos and videos are tested against their media type, while albums and collections are tested
 * against the filter alone.
 */
package com.jalnetor.syncforflickr.gallery.filter;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.GalleryFilter;
import com.jalnetor.yura.commons.error.Casts;

public class GalleryItemFilter {

	public boolean matchesFilter(GalleryEntry aItem, GalleryFilter aFilter) {
		if (aFilter == GalleryFilter.all)
			return true;
		if (aFilter == GalleryFilter.nothing)
			return false;
		if (aItem instanceof Photo)
			return matchesMedia((Photo) aItem, aFilter);
		if (aItem instanceof PhotoSet)
			return matchesAlbum((PhotoSet) aItem, aFilter);
		if (aItem instanceof PhotoCollection)
			return matchesCollection((PhotoCollection) aItem, aFilter);
		// Entries that are none of Photo, PhotoSet or PhotoCollection are passed to Casts.cast,
		// whose result becomes the answer.
		return Casts.cast(aItem);
	}

	/**
	 * Example: a video under the photos filter fails the type test, so it is rejected. Under
	 * photosAndVideos it passes whatever its type, and under any album filter it fails.
	 */
	private boolean matchesMedia(Photo aPhoto, GalleryFilter aFilter) {
		return aFilter == GalleryFilter.photosAndVideos
			|| aFilter == GalleryFilter.photos && aPhoto.getType() == MediaType.photo
			|| aFilter == GalleryFilter.videos && aPhoto.getType() == MediaType.video;
	}

	private boolean matchesAlbum(PhotoSet aPhotoSet, GalleryFilter aFilter) {
		return aFilter == GalleryFilter.albums
			|| aFilter == GalleryFilter.albumsAndCollections;
	}

	private boolean matchesCollection(PhotoCollection aCollection, GalleryFilter aFilter) {
		return aFilter == GalleryFilter.collections
			|| aFilter == GalleryFilter.albumsAndCollections;
	}

}
