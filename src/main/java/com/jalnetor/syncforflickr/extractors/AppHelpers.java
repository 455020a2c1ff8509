package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.groups.actions2.GroupSortComparator;
import com.jalnetor.syncforflickr.sync.sort.PhotoComparator;

/** Сравнения для файлов корзины и групп. */
public class AppHelpers {
	public static final SharedHelpers.SortHelper<PhotoComparator> photoHelper = new SharedHelpers.SortHelper<PhotoComparator>(
			PhotoComparator.class);
	public static final SharedHelpers.SortHelper<GroupSortComparator> groupHelper = new SharedHelpers.SortHelper<GroupSortComparator>(
			GroupSortComparator.class);
}
