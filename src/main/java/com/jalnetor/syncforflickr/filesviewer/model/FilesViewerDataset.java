package com.jalnetor.syncforflickr.filesviewer.model;

import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;

import java.util.List;

/** Набор страниц просмотрщика: то же, что FilesViewerPresenter этого пакета (элементы, загрузчик, кэш). */
public class FilesViewerDataset extends FilesViewerPresenter {

	public FilesViewerDataset(List<GalleryEntry> items, BatchListener<GalleryEntry, BitmapHolder> loader) {
		super(items, loader);
	}
}
