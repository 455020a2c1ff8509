package com.jalnetor.filebrowser.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.operations.FileOperation;
import com.jalnetor.filebrowser.tasks.results.InformationResult;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.yura.commons.helpers.DateUtils;

import java.io.File;
import java.util.Date;

/** Сведения о файле; у папки -- число файлов, папок и общий размер всего, что внутри. */
public class InformationTask extends FileTask {
	private final File file;

	public InformationTask(File file, FileOperation operation, MyActivity activity, TaskListener listener) {
		super(operation, activity, listener);
		this.file = file;
	}

	@Override
	protected TaskResult perform() {
		InformationResult result = new InformationResult();
		result.name = file.getName();
		Date modified = new Date(file.lastModified());
		result.modifiedDate = DateUtils.formatDate(modified) + " " + DateUtils.formatTime(modified);
		if (file.isDirectory())
			scan(file, result);
		else
			result.size = file.length();
		return result;
	}

	private void scan(File folder, InformationResult result) {
		File[] children = folder.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			if (isCancelled())
				return;
			if (child.isDirectory()) {
				result.folderCount++;
				scan(child, result);
			} else {
				result.fileCount++;
				result.size += child.length();
			}
		}
	}
}
