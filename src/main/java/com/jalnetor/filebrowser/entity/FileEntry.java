/*
 * Plain holder for a file's path, its size and the name shown for it.
 */
package com.jalnetor.filebrowser.entity;

public class FileEntry {
	public String path;
	public long size;
	public String displayName;
}
