package com.jalnetor.syncforflickr.listeners;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.tasks.TaskRunner;

/** Запись журнала о синхронизации альбома (Message.setActivity): идёт в журнал как любая TaskRunner. */
public class AlbumListener extends TaskRunner {

	public AlbumListener(BackgroundTask task) {
		super(task);
	}
}
