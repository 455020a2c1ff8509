package com.jalnetor.syncforflickr.search.common;

import com.jalnetor.syncforflickr.loaders.params.PageResult;

/** Получает страницу результатов поиска (offset - номер фильтра, для которого она загружена). */
public interface PageResultListener<T> {

	void onPageLoaded(PageResult<T> result);

}
