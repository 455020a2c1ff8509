/*
 * Receives the PageResult when a ListLoadTask finishes, on success or failure.
 */
package com.jalnetor.syncforflickr.loaders.params;

public interface ResultListener<T> {

	void onPage(PageResult<T> result);

}
