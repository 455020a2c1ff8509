/*
 * Declares tree reads: the root folder, or a given folder's metadata.
 */
package com.jalnetor.clouds.api;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.exceptions.CloudException;

public interface MetadataApi {
	Folder getRoot() throws CloudException;

	Folder getMetadata(Folder folder) throws CloudException;
}
