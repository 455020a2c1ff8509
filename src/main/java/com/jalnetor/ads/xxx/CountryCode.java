package com.jalnetor.ads.xxx;

import com.jalnetor.ads.preferences.AdsPreferences;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.network.NetworkStatus;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.LocationUtils;

import java.util.Date;

public class CountryCode {
	public static final String US = "US";
	static Object _lock = new Object();
	static Runnable _countryQueryTask;
	private static boolean _loaded;
	private static String _countryCode;
	private static Date _countryQueryDate;
	private static Date _countryQuerySuccessDate;
	private static final long EXPIRE_SUCCESSFUL_VALUE_AFTER_MILLISECONDS = 120 * 60 * 60 * 1000;
	private static final long MIN_QUERY_INTERVAL_MILLISECONDS = 60 * 60 * 1000;

	public static String getCountryCode(String ipinfodbKey) {
		track("getCountryCode()");
		if (!_loaded) {
			read(AdsPreferences.get());
			_loaded = true;
		}

		boolean isTimeToCheck = ConfigParser.isTimeToCheck(
				_countryQueryDate,
				_countryQuerySuccessDate,
				EXPIRE_SUCCESSFUL_VALUE_AFTER_MILLISECONDS,
				MIN_QUERY_INTERVAL_MILLISECONDS);

		track("isTimeToCheck = %s", isTimeToCheck);

		if (isTimeToCheck)
			webRequestCountryCode(ipinfodbKey);

		track("getCountryCode() = %s", _countryCode);
		return _countryCode;
	}

	static void read(AdsPreferences prefs) {
		_countryCode = prefs.getCountryCode();
		_countryQueryDate = prefs.getCountryQueryDate();
		_countryQuerySuccessDate = prefs.getCountryQuerySuccessDate();
		track("[read prefs] code = %s, queryDate = %s, successfulQueryDate = %s",
				_countryCode, _countryQueryDate, _countryQuerySuccessDate);
	}

	private static void webRequestCountryCode(final String ipinfodbKey) {
		synchronized (_lock) {
			if (_countryQueryTask != null) {
				track("[webRequestCountryCode] already running");
				return;
			}

			NetworkStatus status = getNetworkStatus();
			if (status.isNetworkDown()) {
				track("[webRequestCountryCode] network is down");
				return;
			}

			_countryQueryTask = new Runnable() {
				@Override
				public void run() {
					try {
						String countryCode = LocationUtils.lookupCountryCode(ipinfodbKey);
						Date now = DateUtils.now();

						AdsPreferences ap = AdsPreferences.get();
						if (CommonUtils.isNotEmptyString(countryCode)) {
							ap.setCountryCode(countryCode);
							ap.setCountryQueryDate(now);
							ap.setCountryQuerySuccessDate(now);
						} else
							ap.setCountryQueryDate(now);

						ap.save();

						synchronized (_lock) {
							read(AdsPreferences.get());
							_countryQueryTask = null;
						}

						track("[webRequestCountryCode] countryCode = %s, now = %s", countryCode, now);
					} catch (Exception e) {
						Track.it(e);
					}
				}
			};

			track("[webRequestCountryCode] schedule query task");
			ThreadUtils.start(CountryCode.class, _countryQueryTask);
		}
	}

	private static NetworkStatus getNetworkStatus() {
		return ContextHolder.getInstance2(NetworkStatus.class);
	}

	static void track(String format, Object... args) {
		if (Track.isDisabled("Ads"))
			return;
		Track.me("Ads", "[CountryCode], %s", String.format(format, args));
	}
}
