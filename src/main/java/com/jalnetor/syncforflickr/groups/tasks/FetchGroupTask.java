/*
 * Loads a group's details in the background and publishes them as a GroupSelectorAction bus event.
 * The group id is the first task parameter.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.actions.GroupSelectorAction;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import org.json.JSONObject;

public class FetchGroupTask extends SafeAsyncTask<String, Void, Void> {

	public FetchGroupTask(MyActivity activity) {
		super(activity);
	}

	@Override
	protected Void compute(String... groups) throws Throwable {
		String groupId = CoreUtils.firstOrNull(groups);

		FlickrApi api = SyncUtils.getFlickrApi();
		JSONObject json = api.getGroupInfo(groupId);
		// The API error is cleared without being inspected, and the event is posted regardless.
		api.clearError();

		// The details sit under the "group" key of the response.
		json = DetailsParser.getSubObject(json, "group");

		GroupDetails details = new GroupDetails(groupId, json);
		new GroupSelectorAction(details).post();

		return null;
	}
}
