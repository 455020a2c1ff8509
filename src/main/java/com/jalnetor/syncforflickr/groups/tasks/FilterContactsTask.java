/*
 * Background task with a progress dialog that removes each given photo from a group and collects
 * the ids that were removed. The group id is the first task parameter. On success it shows a toast
 * with how many were removed and passes the collection to the callback. Cleanup drops both
 * references.
 */
package com.jalnetor.syncforflickr.groups.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public class FilterContactsTask extends ProgressBarTask<String, Void, Collection<String>> {
	private BatchBlock<Collection<String>> callback;
	private List<String> contacts;

	public FilterContactsTask(MyActivity activity, List<String> contacts, BatchBlock<Collection<String>> callback) {
		super(activity, R.string.progressPoolRemove, contacts.size());
		this.callback = callback;
		this.contacts = contacts;
	}

	@Override
	protected Collection<String> compute(String... params) throws Throwable {
		String groupId = CoreUtils.firstOrNull(params);

		List<String> list = CoreUtils.newList();

		FlickrApi api = SyncUtils.getFlickrApi();
		for (String photoId : contacts) {
			// Closing the dialog stops the loop early, and the ids removed so far are still
			// returned.
			if (!isDialogShowing())
				break;

			// Only photos the API reports as removed are kept, so the callback receives the actual
			// removals.
			if (api.removeFileFromGroup(groupId, photoId))
				list.add(photoId);

			onProgressUpdate();
		}

		return list;
	}

	@Override
	protected void onSuccess(Collection<String> list) throws Throwable {
		super.onSuccess(list);

		Toasts.showToast(R.string.msgPoolRemoved, (Object) CoreUtils.sizeOf(list));

		callback.process(list);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		callback = null;
		contacts = null;
	}

}
