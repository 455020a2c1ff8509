/*
 * Runs one gallery page load as an async task: configure stores the page, page size and listener,
 * setSourceTypes starts the task, compute hands the first source type to the subclass's loadItems,
 * and the listener receives the shared LoadResult on success and on failure. A subclass may open
 * one API session, whose status is copied into the result on success. configure must come before
 * setSourceTypes, since both callbacks call the listener, and cleanup drops the listener and
 * result.
 */
package com.jalnetor.syncforflickr.gallery.source;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.LoadResult;
import com.jalnetor.syncforflickr.gallery.model.ResultListener;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public abstract class GalleryLoader extends SafeAsyncTask<SourceType, Void, List<GalleryEntry>> {

	private ResultListener listener;
	private LoadResult result;
	private FlickrApi session;

	public GalleryLoader(String sourceId) {
		result = new LoadResult(sourceId);
	}

	public void configure(int page, int perPage, ResultListener listener) {
		this.listener = listener;
		result.perPage = perPage;
		result.page = page;
	}

	@Override
	protected final List<GalleryEntry> compute(SourceType... types) throws Throwable {
		return loadItems(CoreUtils.firstOrNull(types));
	}

	@Override
	protected void onSuccess(List<GalleryEntry> result) throws Throwable {
		this.result.items = result;
		if (session != null) {
			this.result.status = session.getStatus();
		}
		listener.onResult(this.result);
	}

	@Override
	protected void onFailure(Exception e) {
		super.onFailure(e);
		listener.onResult(this.result);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		listener = null;
		result = null;
	}

	/** Запускает загрузку страницы источника данного вида. */
	public void setSourceTypes(SourceType[] types) {
		executeParams(types);
	}

	protected String getSourceId() {
		return result.sourceId;
	}

	protected int getPage() {
		return result.page;
	}

	// may be opened only once per loader
	protected FlickrApi openSession() {
		if (session != null)
			throw new IllegalStateException();

		session = AppServices.createApi();

		return session;
	}

	protected abstract List<GalleryEntry> loadItems(SourceType type);

}
