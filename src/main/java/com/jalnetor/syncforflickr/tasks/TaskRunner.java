package com.jalnetor.syncforflickr.tasks;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.yura.events.types.BusEvent;

/** Запись журнала состояния отправлена: журнал (MessageLog) её добавляет, страница статуса показывает. */
public class TaskRunner extends BusEvent {
	public final BackgroundTask task;

	public TaskRunner(BackgroundTask task) {
		this.task = task;
	}

	public void execute() {
		post();
	}
}
