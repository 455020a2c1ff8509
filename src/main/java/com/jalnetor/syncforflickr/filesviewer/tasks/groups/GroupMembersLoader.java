/*
 * Loads the people in a photo as UserItems and hands them to a ContactCallback. load passes the
 * task parameter to getPeopleInPhoto and closes the API. parsePeople then turns each element of
 * people.person into a UserItem. The PathTask base routes the result to the untyped onLoaded,
 * which casts it and forwards it, with the same parameter, to callback.onContactsLoaded.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.groups;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.filesviewer.callback.ContactCallback;
import com.jalnetor.syncforflickr.filesviewer.tasks.PathTask;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMembersLoader extends PathTask {

	public GroupMembersLoader(MyActivity activity, ContactCallback callback) {
		super(activity, callback);
	}

	protected List<UserItem> loadPeople(String fileSetId) throws Throwable {
		FlickrApi api = SyncUtils.getApi();
		JSONObject json = api.getPeopleInPhoto(fileSetId);
		api.close();
		List<UserItem> contacts = parsePeople(json);
		return contacts;
	}

	@Override
	protected void onLoaded(Object data, String pars, Object callback) throws Throwable {
		// The raw List cast works because load returns the List<UserItem> that parsePeople builds.
		onLoaded((List) data, pars, (ContactCallback) callback);
	}

	protected void onLoaded(List<UserItem> items, String pars, ContactCallback callback) throws Throwable {
		callback.onContactsLoaded(items, pars);
	}

	@Override
	protected Object load(String pars) throws Throwable {
		List<UserItem> items = loadPeople(pars);
		return items;
	}

	/**
	 * Keeps the server's order of people; an empty person array gives an empty list rather than
	 * null.
	 */
	private List<UserItem> parsePeople(JSONObject json) {
		JSONObject person = DetailsParser.getSubObject(json, "people");
		JSONArray people = DetailsParser.optSubArray( //
			person, "person");
		List<UserItem> result = CoreUtils.newList();
		for (int i = 0; i < people.length(); i++) {
			JSONObject item = DetailsParser.getObject(people, i);
			// Every entry is tagged RequestType.groupMembers, whatever the JSON holds.
			UserItem it = new UserItem(item, RequestType.groupMembers);
			result.add(it);
		}
		return result;
	}
}
