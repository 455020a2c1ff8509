/*
 * Background task that adds tags to a photo. It takes the photo id and an array of tag names,
 * wraps each name in a Tag, sends all of them in one addTags call and returns them. On success one
 * enabled ParsedTag is posted per tag; on failure a single one is posted with a null tag. The list
 * fragment then updates its rows or leaves editing mode.
 */
package com.jalnetor.syncforflickr.tags.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.events.ParsedTag;
import com.jalnetor.syncforflickr.tags.model.Tag;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class AddTagsTask extends SafeAsyncTask {

	/**
	 * Stored by addTags so that the success and failure callbacks address their events to the same
	 * photo.
	 */
	private String photoId;
	private String[] tagNames;


	public AddTagsTask(MyActivity activity) {
		super(activity);
	}

	@Override
	protected Object compute(Object... params) throws Throwable {
		return addTags(params);
	}

	protected List<RawResponse> addTags(Object... params) throws Throwable {
		photoId = CoreUtils.cast(params[0]);
		tagNames = CoreUtils.cast(params[1]);
		List<RawResponse> result = CoreUtils.newArrayList();
		for (String rawTag : tagNames) {
			RawResponse tag = new Tag(rawTag);
			result.add(tag);
		}
		FlickrApi api = SyncUtils.newFlickrApi();
		api.addTags(photoId, result);
		api.finish();
		return result;
	}

	@Override
	protected void onSuccess(Object result) throws Throwable {
		onTagsAdded((List<RawResponse>) result);
	}

	protected void onTagsAdded(List<RawResponse> tags) throws Throwable {
		super.onSuccess(tags);
		for (RawResponse tag : tags) {
			queueAddTag(tag);
		}
	}

	@Override
	protected void onFailure(Exception ex) {
		super.onFailure(ex);
		queueAddTag(null);
	}

	private void queueAddTag(RawResponse tag) {
		new ParsedTag(photoId, tag, true).post();
	}
}
