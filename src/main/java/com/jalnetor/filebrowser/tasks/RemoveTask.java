package com.jalnetor.filebrowser.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.operations.FileOperation;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Удаление файла или папки в облаке. */
public class RemoveTask extends FileTask {
	private final Item item;

	public RemoveTask(Item item, FileOperation operation, MyActivity activity, TaskListener listener) {
		super(operation, activity, listener);
		this.item = item;
	}

	@Override
	protected TaskResult perform() throws Exception {
		CloudService cloud = ((CloudBrowserAdapter) operation.getHost()).getCloudService();
		if (item instanceof Folder)
			cloud.delete((Folder) item);
		else
			cloud.delete((FileItem) item);
		return new TaskResult();
	}

	public Item getItem() {
		return item;
	}
}
