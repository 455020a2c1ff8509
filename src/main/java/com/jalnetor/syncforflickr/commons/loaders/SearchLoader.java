package com.jalnetor.syncforflickr.commons.loaders;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.search.TextSearcherFactory;
import com.jalnetor.syncforflickr.loaders.task.FilteredListTask;
import com.jalnetor.syncforflickr.loaders.task.GroupListTask;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.search.GallerySearchHost;

/**
 * Поиск в галерее фотопотока: в списках альбомов и коллекций - по загруженным названиям,
 * в фотографиях - запросом к Flickr (flickr.photos.search) по фотографиям владельца галереи,
 * в интересном - по всем.
 */
public class SearchLoader extends GallerySearchHost {

	private final SourceType searchSource;
	private final String userId;

	public SearchLoader(SourceGallery gallery, SourceType searchSource) {
		super(gallery);
		this.searchSource = searchSource;
		userId = gallery.rootId;
	}

	@Override
	public ListLoadTask<GalleryEntry> getSearch() {
		if (searchSource == null)
			return null;
		if (SyncUtils.isGallery(searchSource))
			return new FilteredListTask<GalleryEntry>(TextSearcherFactory.create(searchSource));
		return new GroupListTask<GalleryEntry>(userId, searchSource);
	}

}
