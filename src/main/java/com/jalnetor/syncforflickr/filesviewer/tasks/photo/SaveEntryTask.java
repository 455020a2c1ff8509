/*
 * Saves a photo's safety level in the background. On success it posts a UserLookupItem with the
 * photo id and the level, then shows a toast naming the level. compute expects args[0] to be the
 * photo id and args[1] the SafetyLevel. Both are kept in fields because onEntrySaved runs later
 * and needs them.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.photo;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.filesviewer.models.UserLookupItem;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class SaveEntryTask extends SafeAsyncTask {

	private String			photoId;
	private SafetyLevel	entry;

	public SaveEntryTask(MyActivity activity) {
		super(activity);
	}

	protected Void saveEntry(Object... args) throws Throwable {
		// The arguments must come in this order, photo id then SafetyLevel, or the casts receive
		// the wrong values.
		photoId = CoreUtils.cast(args[0]);
		entry = CoreUtils.cast(args[1]);
		FlickrApi api = SyncUtils.getApi();
		api.setSafetyLevel(photoId, entry);
		api.close();
		return null;
	}

	@Override
	protected Object compute(Object... args) throws Throwable {
		Void v = saveEntry(args);
		return v;
	}

	@Override
	protected void onSuccess(Object result) throws Throwable {
		onEntrySaved((Void) result);
	}

	protected void onEntrySaved(Void k) throws Throwable {
		// The base success handling runs before the event is posted and the toast is shown.
		super.onSuccess(k);
		new UserLookupItem(photoId, entry).post();
		Toasts.showToast(R.string.msgSafetyLevelSaved, SafetyLevel.getLabel(entry));
	}
}
