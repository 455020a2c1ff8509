package com.jalnetor.yura.commons.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Даты и время приложения. DateFormats, DateFormatter, Formats, TimeUtils (helpers и utils) и filebrowser FormatUtils —
 * его же имена; now(), delta() и перевод единиц — из {@link com.jalnetor.commons.utils.DateUtils}.
 */
public class DateUtils extends com.jalnetor.commons.utils.DateUtils {

	/** Дата и время в записи Flickr ("2008-04-26 14:20:03"): так приходят даты в ответах и так их пишет журнал синхронизации. */
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
	public static final SimpleDateFormat DATE_FORMAT = dateFormat;

	public static Calendar newCalendar() {
		return Calendar.getInstance();
	}

	public static Date addDays(Date date, int days) {
		Calendar c = newCalendar();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	public static Date copy(Date date) {
		return date == null ? null : new Date(date.getTime());
	}

	public static Date copyDate(Date date) {
		return copy(date);
	}

	/** Дата в записи Flickr или null. */
	public static String formatDate(Date date) {
		if (date == null)
			return null;
		synchronized (dateFormat) {
			return dateFormat.format(date);
		}
	}

	/** Дата без времени, как принято в языке locale. */
	public static String formatDate(Date date, Locale locale) {
		if (date == null)
			return null;
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}

	/** Время суток (часы и минуты) для показа рядом с датой. */
	public static String formatTime(Date date) {
		if (date == null)
			return null;
		return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
	}

	public static String format(long time, DateFormat format) {
		return format.format(new Date(time));
	}

	/** Дата и время, как принято в языке locale. */
	public static String format(long time, Locale locale) {
		return format(time, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale));
	}

	/** Дата и время в поясе zone. */
	public static String format(long time, TimeZone zone) {
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		format.setTimeZone(zone);
		return format(time, format);
	}

	public static long millisecondsToSeconds(long milliseconds) {
		return milliseconds / 1000L;
	}

	public static long millisecondsToMinutes(long milliseconds) {
		return milliseconds / (60L * 1000L);
	}

	/** Позиция или длительность ролика: m:ss, с часом — h:mm:ss. */
	public static String formatTime(int milliseconds) {
		int totalSeconds = milliseconds / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		return String.format(Locale.US, "%d:%02d", minutes, seconds);
	}
}
