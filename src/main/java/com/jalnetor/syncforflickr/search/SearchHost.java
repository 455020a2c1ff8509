/*
 * Contract a screen implements for SearchHelper: a list screen for progress and scrolling, an item
 * sink, a per-page accept check, and a search task whose null value disables search.
 */
package com.jalnetor.syncforflickr.search;

import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public interface SearchHost<T> {

	ListScreen getProgress();

	void setItems(Collection<T> items);

	boolean accept(PageResult<T> result);

	ListLoadTask<T> getSearch();

	void refreshIfEmpty();
}
