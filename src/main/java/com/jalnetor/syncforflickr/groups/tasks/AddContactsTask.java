/*
 * Background task with a progress dialog that adds each given photo to one group and counts the
 * successes. The group id is the first task parameter. The progress maximum is the number of
 * photos. On success it shows a toast with the count and passes the count to the callback, and
 * cleanup drops both references.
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

public class AddContactsTask extends ProgressBarTask<String, Void, Integer> {
	private BatchBlock<Integer> callback;
	private Collection<String> contacts;

	public AddContactsTask(MyActivity activity, Collection<String> contacts, BatchBlock<Integer> callback) {
		super(activity, R.string.progressPoolAdd, contacts.size());
		this.callback = callback;
		this.contacts = contacts;
	}

	@Override
	protected Integer compute(String... params) throws Throwable {
		String groupId = CoreUtils.firstOrNull(params);

		FlickrApi api = SyncUtils.getFlickrApi();
		int successCount = 0;
		for (String photoId : contacts) {
			// Closing the progress dialog stops the loop, and the count reached so far is still
			// returned.
			if (!isDialogShowing())
				break;

			if (api.addFileToGroup(groupId, photoId))
				successCount++;

			// Advances the progress by one step per photo, whether the add succeeded or not.
			onProgressUpdate();
		}

		return successCount;
	}

	@Override
	protected void onSuccess(Integer count) throws Throwable {
		super.onSuccess(count);

		Toasts.showToast(R.string.msgPoolAdded, (Object) count);

		callback.process(count);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		callback = null;
		contacts = null;
	}

}
