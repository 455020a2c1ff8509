package com.jalnetor.ads.xxx;

import java.util.concurrent.TimeUnit;

public class TimeInterval {
	public long interval;
	public TimeUnit timeUnit;

	public TimeInterval(long aInterval, TimeUnit aTimeUnit) {
		interval = aInterval;
		timeUnit = aTimeUnit;
	}
}
