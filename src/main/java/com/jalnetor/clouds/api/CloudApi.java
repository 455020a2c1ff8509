/*
 * Declares cloud write operations: create and rename folders, delete a folder or a file, and
 * upload a local file under a name into a folder. Each operation reports failure as
 * CloudException.
 */
package com.jalnetor.clouds.api;

import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.exceptions.CloudException;

import java.io.File;

public interface CloudApi {
	/** Создание папки. */
	Folder createFolder(Folder to, String name) throws CloudException;

	/** Переименование папки. */
	void rename(Folder folder, String newName) throws CloudException;

	void delete(Folder remove) throws CloudException;

	void delete(FileItem remove) throws CloudException;

	void upload(File from, String name, Folder path) throws CloudException;
}
