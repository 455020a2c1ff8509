package com.jalnetor.filebrowser.tasks.results.folders;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Выбрана папка облака, которую надо открыть. */
public class FolderSelectResult extends TaskResult {
	public Folder folder;
}
