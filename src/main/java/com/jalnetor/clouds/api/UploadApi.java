/*
 * Declares a file upload that reports progress to a listener, takes a break flag, and returns the
 * resulting cloud file item.
 */
package com.jalnetor.clouds.api;

import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;
import com.jalnetor.pub.commons.flags.BreakFlag;

import java.io.File;

public interface UploadApi {

	FileItem uploadFile(File from, String name, Folder path, OnProgressListener progress, BreakFlag flag)
			throws CloudException;
}
