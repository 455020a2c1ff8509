package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.sort.AlbumComparator;
import com.jalnetor.syncforflickr.entity.sort.CollectionComparator;
import com.jalnetor.syncforflickr.entity.sort.FileComparator;
import com.jalnetor.syncforflickr.entity.sort.SortBase;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;

import java.util.Comparator;

/** Сравнения для сортировки альбомов, фотографий и коллекций. */
public class SharedHelpers {
	/** Привязки папок в порядке, заданном пользователем (PhotoSet.position). */
	public static final Comparator<PhotoSet> sortComparator = new Comparator<PhotoSet>() {
		@Override
		public int compare(PhotoSet a, PhotoSet b) {
			return a.position < b.position ? -1 : a.position == b.position ? 0 : 1;
		}
	};

	public static final SortHelper<AlbumComparator> setOrder = new SortHelper<AlbumComparator>(AlbumComparator.class);
	public static final SortHelper<FileComparator> photoOrder = new SortHelper<FileComparator>(FileComparator.class);
	public static final SortHelper<CollectionComparator> collectionOrder = new SortHelper<CollectionComparator>(
			CollectionComparator.class);

	/** Создаёт сравнение данного вида для порядка сортировки. */
	public static class SortHelper<T extends SortBase> {
		private final Class<T> type;

		public SortHelper(Class<T> type) {
			this.type = type;
		}

		public T getComparator(SortOrder sortOrder) {
			T comparator = ReflectionUtils.newInstance(type);
			return comparator.setSortOrder(sortOrder);
		}
	}
}
