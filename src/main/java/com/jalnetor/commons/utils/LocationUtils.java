/*
 * Guesses the device's country from local signals, with network lookups as a separate path. isInUs
 * and isSanctioned each compute their answer once and cache it in a static Boolean. Both read
 * getCountryCode first, then the default time zone, then the last known location or the default
 * locale. lookupCountryCode instead asks two IP-to-country web services in turn, parsing their
 * JSON replies through fetchJson.
 */
package com.jalnetor.commons.utils;

import static com.jalnetor.commons.utils.CommonUtils.areEqual;
import static com.jalnetor.commons.utils.CommonUtils.isEmptyString;
import static com.jalnetor.commons.utils.CommonUtils.isNotEmptyString;
import static com.jalnetor.commons.utils.CommonUtils.notEqual;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.net.HttpFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import my.org.json.JSONException;
import my.org.json.JSONObject;

public class LocationUtils {
	/**
	 * null means not yet detected; after the first call the stored answer is returned without
	 * checking again.
	 */
	private static Boolean isUsCached;
	private static Boolean isSanctionedCached;
	private static final String[] sanctionedCountryCodes;
	private static final String[] sanctionedIso3Codes;
	private static final List<String> sanctionedCityNames;

	static {
		sanctionedCountryCodes = new String[] { "CU", "IR", "KP", "SS", "SD", "SY" };
		sanctionedIso3Codes = new String[] { "CUB", "IRN", "PRK", "SSD", "SDN", "SYR" };

		// Names are lowercased below so they can match as substrings of a lowercased time zone ID,
		// e.g. "Asia/Tehran" becomes "asia/tehran", which contains "tehran".
		sanctionedCityNames = new ArrayList<String>();
		sanctionedCityNames.add("Havana");
		sanctionedCityNames.add("Tehran");
		sanctionedCityNames.add("Pyongyang");
		sanctionedCityNames.add("Sudan");
		sanctionedCityNames.add("Khartoum");
		sanctionedCityNames.add("Kassala");
		sanctionedCityNames.add("Damascus");
		for (int i = 0; i < sanctionedCityNames.size(); i++) {
			String s = sanctionedCityNames.get(i);
			s = s.toLowerCase();
			sanctionedCityNames.set(i, s);
		}
	}

	public static boolean isInUs(Context context) {
		if (isUsCached == null) {
			isUsCached = detectUs(context);
		}
		return isUsCached;
	}

	public static boolean isSanctioned(Context context) {
		if (isSanctionedCached == null) {
			isSanctionedCached = detectSanctioned(context);
		}
		return isSanctionedCached;
	}

	/**
	 * Overrides the cached result, so later isSanctioned calls skip detection entirely.
	 */
	public static void setSanctioned(boolean value) {
		isSanctionedCached = value;
	}

	/**
	 * Returns true on the first matching signal, in this order: telephony country code, time zone
	 * ID, the default locale's three-letter country. Returns false only if none match.
	 */
	private static Boolean detectSanctioned(Context context) {
		{
			// не в санкционном ли мы списке?
			{
				String ccObtainedFromSystemServices = getCountryCode(context);
				if (ccObtainedFromSystemServices != null) {
					for (String cc : sanctionedCountryCodes) {
						if (cc.equalsIgnoreCase(ccObtainedFromSystemServices)) {
							return true;
						}
					}
				}
			}

			{
				String id = new GregorianCalendar().getTimeZone().getID();
				if (id != null) {
					id = id.toLowerCase();
					boolean contains = false;
					for (String v : sanctionedCityNames) {
						if (id.contains(v)) {
							contains = true;
							break;
						}
					}
					if (contains) {
						return true;
					}
				}
			}

			{
				Locale locale = Locale.getDefault();
				if (locale != null) {
					// локаль ОС говорит, что мы в санкционном списке
					String iso3Country = locale.getISO3Country();
					for (String s : sanctionedIso3Codes) {
						if (s.equalsIgnoreCase(iso3Country)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * A known telephony country code decides the answer alone. Otherwise a time zone ID starting
	 * with one of the listed non-American regions rules the US out. Otherwise the first last known
	 * location is tested against a bounding box, and with no location only a USA default locale
	 * gives true.
	 */
	private static boolean detectUs(Context context) {
		boolean isUs = false;

		{
			// по коду оператора связи
			String cc = getCountryCode(context);
			if (cc != null) {
				return "US".equalsIgnoreCase(cc);
			}
		}

		{
			String id = new GregorianCalendar().getTimeZone().getID();
			// по таймзоне
			boolean otherPlanet = false;
			// Prefix match on the region part of the ID: "Europe/Berlin" returns false here, while
			// "America/New_York" or a null ID goes on to the next check.
			otherPlanet |= startsWithAny(id, "Africa", "Antarctica", "Arctic", "Asia", "Australia", "Europe", "Indian");

			if (otherPlanet) {
				return false;
			}
		}

		{
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			Location location = null;
			// Takes the first provider that has any cached fix; no new fix is requested.
			for (String providerName : lm.getAllProviders()) {
				location = lm.getLastKnownLocation(providerName);
				if (location != null) {
					break;
				}
			}

			if (location != null) {
				// 71.0 degrees N
				// 25.0 degrees N
				// 168.0 degrees West (East longitude 192.0 degrees)
				// 66.0 degrees West

				double latitude = location.getLatitude();
				if (latitude > 71) {
					return false;
				}
				if (latitude < 25) {
					return false;
				}

				double longitude = location.getLongitude();
				if (longitude < -168) {
					return false;
				}
				if (longitude > -66) {
					return false;
				}

				// north of 49 degrees N and east of 129 degrees West (Canada)
				if (latitude > 49) {
					if (longitude > -129) {
						return false;
					}
				}

				// Reaching here means the fix is inside the box: 45, -122 lands here, while 50,
				// -100 was rejected above as north of 49 and east of -129. 61, -150 is north of 49
				// but west of -129, so it also lands here.
				return true;
			}

			Locale locale = Locale.getDefault();
			if (locale != null) {
				if ("USA".equalsIgnoreCase(locale.getISO3Country())) {
					isUs = true;
				}
			}

			return isUs;
		}
	}

	/**
	 * Returns the SIM country if it is exactly two characters, otherwise, on non-CDMA phones, the
	 * network country under the same rule. Returns null when neither qualifies or when any
	 * exception is thrown, which is printed and not rethrown.
	 */
	public static String getCountryCode(Context context) {

		try {
			{
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				String cc = telephonyManager.getSimCountryIso();
				if (cc != null && cc.length() == 2) {
					return cc;
				}

				if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
					// the network country is not used on CDMA phones
					cc = telephonyManager.getNetworkCountryIso();
					if (cc != null && cc.length() == 2) {
						return cc;
					}
				}

				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static boolean startsWithAny(String s, String... prefixes) {
		if (s != null) {
			for (String prefix : prefixes) {
				if (s.startsWith(prefix)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Asks the keyed service only when a key is given, then falls back to the second service when
	 * that result is null or empty. Failures of either are tracked and swallowed, so both failing
	 * yields null, not an exception.
	 */
	public static String lookupCountryCode(String ipInfoDbApiKey) throws Exception {
		String cc = null;

		{
			try {
				if (isNotEmptyString(ipInfoDbApiKey)) {
					cc = lookupIpInfoDb(null, ipInfoDbApiKey);
				}
			} catch (Exception e) {
				Track.it(e);
			}
		}

		if (!isNotEmptyString(cc)) {
			try {
				cc = lookupIp2Country((String) null);
			} catch (Exception e) {
				Track.it(e);
			}
		}

		return cc;
	}

	private static String lookupIp2Country(String ip) throws Exception, IOException, JSONException {
		String url = "http://ip2country.sourceforge.net/ip2c.php?format=JSON";
		if (isNotEmptyString(ip)) {
			url += "&ip=" + ip;
		}
		logDebug("[ip2country] url = %s", url);
		JSONObject json = fetchJson(url);
		logDebug("[ip2country] response json = %s", json);
		String s = json.getString("country_code");

		String cc = null;

		// An empty code or the value "RD" both leave the result null.
		if (isEmptyString(s)) {
		} else if (areEqual(s, "RD")) {
		} else {
			cc = s;
		}

		return cc;
	}

	private static String lookupIpInfoDb(String ip, String key) throws Exception, IOException, JSONException {
		String url = "http://api.ipinfodb.com/v3/ip-country/?key=" + key + "&format=json";
		// the key is masked in the logged url
		String loggedUrl = "http://api.ipinfodb.com/v3/ip-country/?key=***&format=json";
		if (isNotEmptyString(ip)) {
			url += "&ip=" + ip;
			loggedUrl += "&ip=" + ip;
		}
		logDebug("[ipinfodb] url = %s", loggedUrl);
		JSONObject json = fetchJson(url);
		logDebug("[ipinfodb][getCountryCode] response json = %s", json);

		String status = json.getString("statusCode");
		// A non-OK status, an empty code or "-" all give null; a missing field makes getString
		// throw, which lookupCountryCode catches.
		if (notEqual(status, "OK")) {
		} else {
			String cc = json.getString("countryCode");
			if (isEmptyString(cc)) {
			} else if (areEqual(cc, "-")) {
			} else {
				return cc;
			}
		}

		return null;
	}

	private static JSONObject fetchJson(String url) throws Exception, IOException, JSONException {
		InputStream stream = HttpFetcher.fetch(url);
		String jsonString = IoUtils.readString(stream, "utf-8");

		JSONObject json = new JSONObject(jsonString);
		return json;
	}

	private static void logDebug(String format, Object... args) {
		// Skips formatting the message when tracking under the "Ads" tag is disabled.
		if (!Track.isDisabled("Ads")) {
			Track.me("Ads", "[CountryCode], %s", String.format(format, args));
		}
	}
}
