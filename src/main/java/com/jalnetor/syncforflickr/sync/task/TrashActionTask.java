/*
 * Moves a list of gallery entries to the trash or restores them, in the background behind a
 * progress dialog. compute handles one entry at a time, counting successes and failures and
 * stepping the progress bar. onSuccess reports the success count in a toast, or shows a dialog
 * that also gives the failure count when any entry failed. onCleanup then passes the action and an
 * overall success flag to the callback.
 */
package com.jalnetor.syncforflickr.sync.task;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Checkable2;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.sync.model.TrashAction;
import com.jalnetor.syncforflickr.sync.model.TrashActionResult;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.dialog.ProgressDialogs;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class TrashActionTask extends ProgressBarTask<Object, Void, Void> {

	private TrashAction action;
	private BatchBlock<TrashActionResult> callback;
	private int deletedCount;
	private int failedCount;

	public TrashActionTask(MyActivity activity, TrashAction action, int messageRes,
			BatchBlock<TrashActionResult> callback) {
		// The dialog title comes from TrashAction.getResourceId.
		super(activity,
				ProgressDialogs.showProgressDialog(activity, TrashAction.getResourceId(action), messageRes));
		this.action = action;
		this.callback = callback;
	}

	@Override
	protected Void compute(Object... args) throws Throwable {
		// args[0] must be the list of entries; for restore, each entry must also be a Checkable2.
		List<GalleryEntry> entries = CoreUtils.cast(args[0]);
		for (GalleryEntry entry : entries) {
			// Stopping early leaves the remaining entries untouched and uncounted.
			if (isStopped()) {
				break;
			}
			if (action == TrashAction.delete) {
				if (entry.isSameAs(null)) {
					// deletedCount counts successes for both actions.
					deletedCount++;
				} else {
					failedCount++;
				}
			} else if (action == TrashAction.restore) {
				if (((Checkable2) entry).isValid()) {
					deletedCount++;
				} else {
					failedCount++;
				}
			} else {
				Casts.unexpected(action);
			}
			// One progress step per processed entry.
			onProgressUpdate();
		}
		return null;
	}

	@Override
	protected void onSuccess(Void result) throws Throwable {
		super.onSuccess(result);

		// For example, five entries with three successes and two failures give the success message
		// with 3 plus a failure line with 2, shown in a dialog.
		String text = ResourceHelper.formatString(getMessageResId(), deletedCount);
		if (failedCount > 0) {
			text += "\r\n" + ResourceHelper.formatString(R.string.sync_trash_photos_failed, failedCount);
			Dialogs.showMessage(getActivity(), text);
		} else {
			Toasts.showToast(text);
		}
	}

	private int getMessageResId() {
		if (action == TrashAction.delete) {
			return R.string.sync_trash_photos_moved;
		} else if (action == TrashAction.restore) {
			return R.string.sync_trash_photos_restored;
		} else {
			return Casts.unexpected(action);
		}
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		BatchBlock<TrashActionResult> r = callback;
		callback = null;
		// Success means no failures, so an empty list or a run stopped before any failure also
		// counts as success.
		r.process(new TrashActionResult(action, failedCount == 0));
	}

}
