/*
 * Runs persisted tasks on a background RunnableTask in list order. Each task is dispatched by its
 * action to the matching album or server handler, then deleted from storage. When a server file
 * delete or a remove-all-photos handler returns false, the run stops and leaves that task and
 * every later one stored. SyncStarter then replays them on its next start. An exception from a
 * handler also leaves the current and later tasks undeleted.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.album.action.AlbumRefresher;
import com.jalnetor.syncforflickr.album.action.AlbumRenamer;
import com.jalnetor.syncforflickr.album.action.AlbumSyncer;
import com.jalnetor.syncforflickr.album.action.AlbumUnmapper;
import com.jalnetor.syncforflickr.album.action.PrivacyUpdater;
import com.jalnetor.syncforflickr.sync.transfer.ServerRemover;
import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.tasks.base.RunnableTask;

import java.util.List;

public class TaskQueue extends RunnableTask {

	public static void runAll(Task... tasks) {
		List<Task> list = CoreUtils.asListCopy(tasks);
		runList(list);
	}

	/**
	 * An empty list schedules no job.
	 */
	public static void runList(List<Task> tasks) {
		if (!CoreUtils.isEmpty(tasks)) {
			new TaskQueue(tasks).schedule();
		}
	}

	private List<Task> tasks;

	public TaskQueue(Task task) {
		this(CoreUtils.asListCopy(task));
	}

	public TaskQueue(List<Task> tasks) {
		this.tasks = tasks;
	}

	@Override
	protected void execute() throws Throwable {
		AppLog.log("Tasks to process: %d", tasks.size());

		// Deleting only after the handler returns lets an interrupted task run again later.
		for (Task task : tasks) {
			SyncAction action = task.action;
			if (action == SyncAction.albumRename) {
				new AlbumRenamer().renameAlbum(task);
			} else if (action == SyncAction.deleteLink) {
				new AlbumUnmapper().unmapAlbum(task);
			} else if (action == SyncAction.serverFileDelete) {
				if (!new ServerRemover().performAction(task)) {
					return;
				}
			} else if (action == SyncAction.removeAllPhotosInAlbum) {
				if (!new AlbumRefresher().refreshAlbum(task)) {
					return;
				}
			} else if (action == SyncAction.syncAlbum) {
				new AlbumSyncer(SyncReason.schedule).syncRequested(task);
			} else if (action == SyncAction.changeAlbumPrivacy) {
				new PrivacyUpdater().changePrivacy(task);
			} else {
				Casts.cast(task);
			}

			task.delete();
		}
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		// Drops the task list once the job ends so the finished job does not keep the tasks alive.
		tasks = null;
	}
}
