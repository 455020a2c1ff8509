package com.jalnetor.ads.xxx;

import com.jalnetor.ads.AdWhirlTranslator;
import com.jalnetor.ads.AdsConstants;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.json.utils.JsonUtils;

import java.util.Date;

import my.org.json.JSONArray;
import my.org.json.JSONException;
import my.org.json.JSONObject;

public class ConfigParser {

	public static Json1 parse(String s) throws JSONException {
		return CommonUtils.isEmptyString(s) ? null : parse(new JSONObject(s));
	}

	public static Json1 parse(JSONObject json) throws JSONException {
		json = AdWhirlTranslator.toFull(json);

		Json1 p = new Json1();
		p.expireHours = JsonUtils.optInt(json, "expireHours", p.expireHours);
		p.ipinfodbKey = JsonUtils.optString(json, "ipinfodbKey", p.ipinfodbKey);
		p.statisticDays = JsonUtils.optInt(json, "statisticDays", p.statisticDays);

		JSONArray arr = JsonUtils.optArray(json, "countryToAdWhirl");
		if (arr != null) {
			int cnt = arr.length();
			for (int i = 0; i < cnt; i++) {
				JSONObject item = (JSONObject) arr.get(i);
				String countryCode = JsonUtils.getString(item, "code");
				AdsConstants.AdWhirl adv = new AdsConstants.AdWhirl();
				adv.SdkKey = JsonUtils.getString(item, "sdkKey");
				p.countryToAdWhirl.put(countryCode, adv);
			}
		}

		arr = JsonUtils.optArray(json, "countryToAdMarvel");
		if (arr != null) {
			int cnt = arr.length();
			for (int i = 0; i < cnt; i++) {
				JSONObject item = (JSONObject) arr.get(i);
				String countryCode = JsonUtils.getString(item, "code");
				AdsConstants.AdMarvel adv = new AdsConstants.AdMarvel();
				adv.adColonyAppId = JsonUtils.getString(item, "adColonyAppId");
				adv.adColonyZoneId = JsonUtils.getString(item, "adColonyZoneId");
				adv.partnerId = JsonUtils.getString(item, "partnerId");
				adv.siteId = JsonUtils.getString(item, "siteId");
				p.countryToAdMarvel.put(countryCode, adv);
			}
		}

		return p;
	}

	public static boolean isTimeToCheck(
										Date queryDate,
										Date successfulQueryDate,
										long expireSuccessfulValueAfterMsec,
										long minQueryIntervalMsec) {
		// Retrieve fresh values if the current cached version is expired.
		if (isExpired(successfulQueryDate, expireSuccessfulValueAfterMsec)) {
			// Throttle the number of web requests.
			return isExpired(queryDate, minQueryIntervalMsec);
		}

		return false;
	}

	public static boolean isExpired(Date date, long expireAfterMsec) {
		boolean isExpired = true;
		if (date != null) {
			Date now = new Date();
			long timeDiff = now.getTime() - date.getTime();
			if (timeDiff > expireAfterMsec || timeDiff < 0) {
				isExpired = true;
			} else {
				isExpired = false;
			}
		}

		return isExpired;
	}
}
