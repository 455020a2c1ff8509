/*
 * Background task that removes one tag from a photo, given the photo id and the tag. A tag with an
 * id is removed directly. Otherwise the photo's tags are loaded and matched by text, and the match
 * is removed and dropped from the loaded list. A ParsedTag with enabled false then reports the
 * tag, or null on failure, and onCleanup posts the remaining loaded tags as a TagGroup.
 */
package com.jalnetor.syncforflickr.tags.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.tags.events.ParsedTag;
import com.jalnetor.syncforflickr.tags.events.TagGroup;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class RemoveTagTask extends SafeAsyncTask {

	/**
	 * Non-null only after tags were fetched; onCleanup posts it once and then clears it.
	 */
	private List<RawResponse> remainingTags;
	private String photoId;
	private RawResponse tag;


	public RemoveTagTask(MyActivity activity) {
		super(activity);
	}

	@Override
	protected Object compute(Object... params) throws Throwable {
		return removeTag(params);
	}

	protected Void removeTag(Object... params) throws Throwable {
		photoId = CoreUtils.cast(params[0]);
		tag = CoreUtils.cast(params[1]);
		FlickrApi api = SyncUtils.newFlickrApi();
		// Without an id the tag is looked up among the photo's current tags by its text.
		if (CoreUtils.isEmptyString(tag.id)) {
			remainingTags = fetchTags(api);
			RawResponse found = TagUtils.findTagIn(remainingTags, tag.raw);
			// With no match nothing is removed on the server. The loaded list still goes out as a
			// TagGroup, and success reports the tag that was passed in.
			if (found == null)
				return null;
			tag = found;
			remainingTags.remove(tag);
		}
		api.removeTags(CoreUtils.asListCopy(tag));
		api.finish();
		return null;
	}

	@Override
	protected void onSuccess(Object result) throws Throwable {
		onTagRemoved((Void) result);
	}

	protected void onTagRemoved(Void result) throws Throwable {
		super.onSuccess(result);
		queueTagTask(tag);
	}

	@Override
	protected void onFailure(Exception ex) {
		super.onFailure(ex);
		queueTagTask(null);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		tag = null;
		if (remainingTags != null) {
			new TagGroup(photoId, remainingTags).post();
			remainingTags = null;
		}
	}

	private List<RawResponse> fetchTags(FlickrApi api) {
		final List<RawResponse> tags = SyncUtils.loadTags(api, photoId);
		api.finish();
		return tags;
	}

	private void queueTagTask(RawResponse tag) {
		new ParsedTag(photoId, tag, false).post();
	}
}
