package com.jalnetor.syncforflickr.commons.api;

import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;

import java.util.Collection;

/**
 * Настройка списка, который грузится постранично (страницы Flickr с 1).
 * Аргумент загрузки (filter) - номер следующей страницы; null, когда страниц больше нет.
 */
public abstract class PagedAdapter<T> extends DefaultAdapterConfig<T> {
	private boolean lastPageEmpty;

	public PagedAdapter(int layoutId) {
		super(layoutId);
	}

	protected abstract Collection<T> loadPage(int page) throws Exception;

	@Override
	public Object filter(Object argument, Collection<T> existingItems) {
		if (argument == null) {
			lastPageEmpty = false;
			return 1;
		}
		return lastPageEmpty ? null : (Integer) argument + 1;
	}

	@Override
	public Collection<T> loadItems(Object argument) throws Exception {
		Collection<T> page = loadPage((Integer) argument);
		lastPageEmpty = page == null || page.isEmpty();
		return page;
	}
}
