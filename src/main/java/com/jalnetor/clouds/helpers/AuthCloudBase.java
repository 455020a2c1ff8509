package com.jalnetor.clouds.helpers;

import com.jalnetor.clouds.api.DownloadApi;

public abstract class AuthCloudBase extends LoggingCloudBase implements DownloadApi {
	public AuthCloudBase(String tag) {
		super(tag);
	}
}
