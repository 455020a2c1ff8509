/*
 * Cloud file node: an Item plus size and MIME type, always reporting itself as a file.
 */
package com.jalnetor.clouds.model;

import com.jalnetor.pub.commons.utils.StringUtils;

public class FileItem extends Item {
	public long size;
	public String mimeType;

	public FileItem(String path, String id) {
		super(path, id);
	}

	public FileItem(String path) {
		super(path);
	}

	public boolean isFile() {
		return true;
	}

	@Override
	public boolean equals(Object o) {
		// Requires a FileItem, so a Folder with the same base fields is never equal to a file.
		if (!(o instanceof FileItem))
			return false;
		FileItem other = (FileItem) o;
		// Base fields (date, path, id, parent) are checked first, then MIME type and size.
		if (!super.equals(o))
			return false;
		if (!StringUtils.equals(mimeType, other.mimeType))
			return false;
		if (size != other.size)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return String.format("%s. Size: %d. MimeType: %s", super.toString(), size, mimeType);
	}
}
