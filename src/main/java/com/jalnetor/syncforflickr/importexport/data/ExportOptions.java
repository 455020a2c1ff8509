package com.jalnetor.syncforflickr.importexport.data;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;

import java.io.File;
import java.util.List;

/** Что переносить в файл настроек (или из него) и где лежит файл. */
public class ExportOptions {
	public boolean exportAccount;
	public boolean exportGlobal;
	public List<PhotoSet> folders;
	public File directory;
}
