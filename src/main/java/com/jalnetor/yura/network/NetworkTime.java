package com.jalnetor.yura.network;

import android.content.Context;

import com.jalnetor.commons.utils.CommonUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Часы и региональные настройки устройства для дат, которые приложение ставит и показывает.
 * NetworkInfo, TimeProvider, NetworkSettings, NetworkHelper и NetworkConfig — его же имена.
 */
public class NetworkTime {
	private static final NetworkTime INSTANCE = new NetworkTime();

	protected NetworkTime() {
	}

	public static NetworkTime getInstance() {
		return INSTANCE;
	}

	public static NetworkTime instance() {
		return INSTANCE;
	}

	public Date now() {
		return new Date();
	}

	public Date currentTime() {
		return now();
	}

	public TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	/** Формат даты, выбранный в настройках устройства. */
	public DateFormat getDateFormat() {
		Context context = CommonUtils.getAppContext();
		return android.text.format.DateFormat.getDateFormat(context);
	}
}
