/*
 * Background task that fetches the current user's photo collections and announces them. compute
 * gets the shared FlickrApi, parses the collections, then fires a CollectionsLoadedEvent carrying
 * the list and the API's user id, which PhotoPickerDialog compares with its current user.
 */
package com.jalnetor.syncforflickr.tasks;

import com.jalnetor.syncforflickr.engine.actions.CollectionsParser;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.events.CollectionsLoadedEvent;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

import java.util.List;

public class SyncTask extends SafeAsyncTask<Void, Void, Void> {
	@Override
	protected Void compute(Void... params) throws Throwable {
		FlickrApi api = SyncUtils.getFlickrApi();
		List<PhotoCollection> collections = new CollectionsParser().getCollections(api);
		new CollectionsLoadedEvent(collections, api.getUserId()).execute();
		return null;
	}
}
