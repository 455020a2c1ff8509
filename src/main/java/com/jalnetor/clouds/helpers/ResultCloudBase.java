package com.jalnetor.clouds.helpers;

import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.api.MetadataApi;
import com.jalnetor.clouds.model.Folder;

public abstract class ResultCloudBase extends LoggingCloudBase implements MetadataApi {
	public ResultCloudBase(String tag) {
		super(tag);
	}

	@Override
	public Folder getRoot() throws CloudException {
		return getMetadata(null);
	}
}
