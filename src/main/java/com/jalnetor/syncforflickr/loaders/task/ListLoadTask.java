/*
 * Base for async list loads. setup must run before execution to supply the held items, the
 * listener and the page offset. compute takes the first QueryParams, calls the subclass's load,
 * saves the loaded items through the repository, and returns them. The shared PageResult is then
 * passed to the listener on both success and failure, and cleanup drops all references.
 */
package com.jalnetor.syncforflickr.loaders.task;

import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.loaders.params.ResultListener;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public abstract class ListLoadTask<T> extends SafeAsyncTask<QueryParams, Void, List<T>> {

	private ResultListener<T> filter;
	private Collection<T> items;
	private PageResult<T> result;

	{
		result = new PageResult<T>();
	}

	public void setup(Collection<T> items, ResultListener<T> filter, int offset) {
		this.filter = filter;
		this.items = items;

		result.offset = offset;
	}

	@Override
	protected List<T> compute(QueryParams... dummy) throws Throwable {

		QueryParams qp = CoreUtils.firstOrNull(dummy);
		// total takes the page number; subclasses set limit through setPageSize during load.
		result.total = qp.page;
		List<T> items = load(this.items, qp);

		AppServices.getInstance().getRepository().saveAll(items);

		return items;
	}

	protected void setPageSize(int pageSize) {
		result.limit = pageSize;
	}

	abstract protected List<T> load(Collection<T> items, QueryParams queryParams);

	@Override
	protected void onSuccess(List<T> result) throws Throwable {
		this.result.items = result;
		filter.onPage(this.result);
	}

	@Override
	protected void onFailure(Exception error) {
		super.onFailure(error);

		filter.onPage(result);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		filter = null;
		items = null;
		result = null;
	}

}
