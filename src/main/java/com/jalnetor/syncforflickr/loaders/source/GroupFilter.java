/*
 * Ignores the given items. It returns the groups that SyncUtils.loadGroups yields for the API
 * client, the query parameters and their page number.
 */
package com.jalnetor.syncforflickr.loaders.source;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.Collection;

public class GroupFilter implements CollectionFilter<Group> {

	@Override
	public Collection<Group> filter(FlickrApi api, Collection<Group> items, QueryParams queryParams) {
		return SyncUtils.loadGroups(api, queryParams, queryParams.page);
	}

}
