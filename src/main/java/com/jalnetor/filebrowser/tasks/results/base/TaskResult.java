package com.jalnetor.filebrowser.tasks.results.base;

import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.filebrowser.tasks.FileTask;

/** Итог фоновой задачи браузера. */
public class TaskResult {
	public FileTask task;
	/** Ошибка задачи (null -- успех). */
	public Exception error;
	/** Та же ошибка, если это ошибка облака. */
	public CloudException exception;

	public void setError(Exception e) {
		error = e;
		exception = e instanceof CloudException ? (CloudException) e : null;
	}

	@Override
	public String toString() {
		return String.format("%s. Task: %s. Error: %s", getClass().getSimpleName(), task, error);
	}
}
