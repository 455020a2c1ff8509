package com.jalnetor.filebrowser.tasks.results.folders;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Папка облака загружена (с содержимым). */
public class FolderLoadResult extends TaskResult {
	public Folder folder;
}
