/*
 * List load that fetches photos from the API for the query's page and ignores the held items.
 * Unless the source is interesting, it fills in the user id, falling back to the id in AppState.
 * It then checks the API response and records the client's page size before returning the photos
 * as a list of T.
 */
package com.jalnetor.syncforflickr.loaders.task;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class GroupListTask<T> extends ListLoadTask<T> {

	private String userId;
	private final SourceType sourceType;

	public GroupListTask(String userId, SourceType sourceType) {
		this.userId = userId;
		this.sourceType = sourceType;
	}

	public GroupListTask() {
		this(null, null);
	}

	@Override
	protected List<T> load(Collection<T> dummy, QueryParams qp) {

		FlickrApi api = SyncUtils.createApi();

		// the "interesting" source is not bound to a user
		if (sourceType != SourceType.interesting) {
			if (userId == null) {
				// The fallback is stored in the field, so later loads by this task reuse it.
				userId = AppState.getUserId();
			}
			qp.userId = userId;
		}

		List<Photo> t = SyncUtils.loadPhotos(api, qp, qp.page);

		api.checkResponse();
		setPageSize(api.getPageSize());

		return CollectionUtils.toListOrNull((Collection) t);
	}

}
