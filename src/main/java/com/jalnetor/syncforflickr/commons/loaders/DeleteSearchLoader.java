package com.jalnetor.syncforflickr.commons.loaders;

import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.search.GalleryTextSearcher;
import com.jalnetor.syncforflickr.loaders.task.FilteredListTask;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.syncforflickr.search.GallerySearchHost;

/** Поиск в корзине: по названиям загруженных элементов. */
public class DeleteSearchLoader extends GallerySearchHost {

	public DeleteSearchLoader(SelectableGallery gallery) {
		super(gallery);
	}

	@Override
	public ListLoadTask<GalleryEntry> getSearch() {
		return new FilteredListTask<GalleryEntry>(new GalleryTextSearcher());
	}

}
