package com.jalnetor.commons.utils;

import java.util.Date;

/** Текущее время и перевод единиц времени в миллисекунды. */
public class DateUtils {

	public static Date now() {
		return new Date();
	}

	/** Сколько миллисекунд от from до to. */
	public static long delta(Date to, Date from) {
		return to.getTime() - from.getTime();
	}

	public static long minutesToMilliseconds(long minutes) {
		return minutes * 60L * 1000L;
	}

	public static long hoursToMilliseconds(long hours) {
		return minutesToMilliseconds(hours * 60L);
	}
}
