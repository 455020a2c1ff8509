package com.jalnetor.clouds.helpers;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.commons.diagnostic.Track;

public abstract class LoggingCloudBase extends CloudService {

	private final String tag;

	public LoggingCloudBase(String tag) {
		this.tag = tag;
	}

	@Override
	public String getTag() {
		return tag;
	}

	protected void log(String format, Object... args) {
		Track.me(tag, format, args);
	}
}
