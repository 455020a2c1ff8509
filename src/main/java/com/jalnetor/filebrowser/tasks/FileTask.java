package com.jalnetor.filebrowser.tasks;

import android.os.AsyncTask;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.operations.FileOperation;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Фоновая задача браузера: итог (или ошибку) получает слушатель в потоке экрана, пока экран жив. */
public abstract class FileTask extends AsyncTask<Void, Integer, TaskResult> {
	protected final FileOperation operation;
	protected final MyActivity activity;
	private final TaskListener listener;

	public FileTask(FileOperation operation, MyActivity activity, TaskListener listener) {
		this.operation = operation;
		this.activity = activity;
		this.listener = listener;
	}

	/** Работа задачи в фоновом потоке. */
	protected abstract TaskResult perform() throws Exception;

	@Override
	protected TaskResult doInBackground(Void... params) {
		TaskResult result;
		try {
			result = perform();
		} catch (Exception e) {
			Track.it(e);
			result = new TaskResult();
			result.setError(e);
		}
		result.task = this;
		return result;
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		if (!activity.isFinalized())
			deliver(result);
	}

	protected void deliver(TaskResult result) {
		listener.onResult(result);
	}
}
