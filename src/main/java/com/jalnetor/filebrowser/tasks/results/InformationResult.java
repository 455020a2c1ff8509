package com.jalnetor.filebrowser.tasks.results;

import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

/** Сведения о файле или папке (с содержимым). */
public class InformationResult extends TaskResult {
	public String name;
	/** Файлов внутри папки, на всех уровнях. */
	public long fileCount;
	/** Папок внутри папки, на всех уровнях. */
	public long folderCount;
	/** Размер в байтах (папка -- всех файлов внутри). */
	public long size;
	public String modifiedDate;
}
