package com.jalnetor.clouds.helpers;

import com.jalnetor.commons.diagnostic.Track;

public abstract class LoggingCloudBase {

	private final String tag;

	public LoggingCloudBase(String tag) {
		this.tag = tag;
	}

	protected void log(String format, Object... args) {
		Track.me(tag, format, args);
	}
}
