package com.jalnetor.filebrowser.ui;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Содержимое папки: сначала папки, потом файлы, каждые по времени изменения. */
public class FileLister {
	private final DirectoryFilter directoryFilter = new DirectoryFilter(this);
	private final FileOnlyFilter fileFilter = new FileOnlyFilter(this);
	@SuppressWarnings("unchecked")
	private final Comparator<File> comparator = new ModifiedTimeComparator(this);

	public File[] list(File folder) {
		File[] folders = folder.listFiles(directoryFilter);
		File[] files = folder.listFiles(fileFilter);
		if (folders == null)
			folders = new File[0];
		if (files == null)
			files = new File[0];
		Arrays.sort(folders, comparator);
		Arrays.sort(files, comparator);
		File[] result = new File[folders.length + files.length];
		System.arraycopy(folders, 0, result, 0, folders.length);
		System.arraycopy(files, 0, result, folders.length, files.length);
		return result;
	}
}
