/*
 * Declares one operation that opens an input stream over a cloud file's contents.
 */
package com.jalnetor.clouds.api;

import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.exceptions.CloudException;

import java.io.InputStream;

public interface DownloadApi {
	InputStream openStream(FileItem data) throws CloudException;
}
