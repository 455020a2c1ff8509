package com.jalnetor.filebrowser.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.filebrowser.tasks.results.folders.FolderLoadResult;

/** Содержимое папки облака; null -- корень. */
public class FolderLoadTask extends FileTask {
	private final CloudService cloud;
	private final Folder folder;

	public FolderLoadTask(CloudService cloud, Folder folder, MyActivity activity, TaskListener listener) {
		super(null, activity, listener);
		this.cloud = cloud;
		this.folder = folder;
	}

	@Override
	protected TaskResult perform() throws Exception {
		FolderLoadResult result = new FolderLoadResult();
		Folder loaded = folder == null ? cloud.getRoot() : cloud.getMetadata(folder);
		if (folder != null)
			loaded.parent = folder.parent;
		result.folder = loaded;
		return result;
	}
}
