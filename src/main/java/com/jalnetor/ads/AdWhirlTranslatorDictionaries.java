package com.jalnetor.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Short names of the keys of the ads config JSON (read by ConfigParser), both ways.
 */
public class AdWhirlTranslatorDictionaries {

	public static final Map<String, String> fullToAbbreviation = new HashMap<String, String>();
	public static final Map<String, String> abbreviationToFull = new HashMap<String, String>();

	static {
		add("expireHours", "eh");
		add("ipinfodbKey", "ik");
		add("statisticDays", "sd");
		add("countryToAdWhirl", "caw");
		add("countryToAdMarvel", "cam");
		add("code", "c");
		add("sdkKey", "sk");
		add("adColonyAppId", "aca");
		add("adColonyZoneId", "acz");
		add("partnerId", "pi");
		add("siteId", "si");
	}

	private static void add(String full, String abbreviation) {
		fullToAbbreviation.put(full, abbreviation);
		abbreviationToFull.put(abbreviation, full);
	}
}
