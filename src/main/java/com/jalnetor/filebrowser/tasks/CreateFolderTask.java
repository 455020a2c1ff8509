package com.jalnetor.filebrowser.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.operations.FileOperation;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Новая папка в облаке. */
public class CreateFolderTask extends FileTask {
	private final Folder parent;
	private final String name;
	private Folder folder;

	public CreateFolderTask(Folder parent, String name, FileOperation operation, MyActivity activity,
			TaskListener listener) {
		super(operation, activity, listener);
		this.parent = parent;
		this.name = name;
	}

	@Override
	protected TaskResult perform() throws Exception {
		CloudBrowserAdapter host = (CloudBrowserAdapter) operation.getHost();
		folder = host.getCloudService().createFolder(parent, name);
		folder.parent = parent;
		return new TaskResult();
	}

	public Folder getFolder() {
		return folder;
	}
}
