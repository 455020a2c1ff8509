package com.jalnetor.ads.xxx;

import com.jalnetor.ads.AdsConstants;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.Map;

public class Json1 {
	public static final String IPINFODB_KEY_DEFAULT = "YOUR_IPINFODB_KEY";
	public static final int STATISTIC_DAYS_DEFAULT = 7;
	public static final int EXPIRE_HOURS_DEFAULT = 12;
	public static final int EXPIRE_HOURS_MIN = 1;
	public static final int EXPIRE_HOURS_MAX = 48;

	public int expireHours = EXPIRE_HOURS_DEFAULT;
	public String ipinfodbKey = IPINFODB_KEY_DEFAULT;
	public int statisticDays = STATISTIC_DAYS_DEFAULT;
	public Map<String, AdsConstants.AdWhirl> countryToAdWhirl = CommonUtils.newHashMap();
	public Map<String, AdsConstants.AdMarvel> countryToAdMarvel = CommonUtils.newHashMap();

	public AdsConstants.AdMarvel getAdMarvel(String countryCode) {
		if (countryCode == null)
			return null;
		return countryToAdMarvel.get(countryCode);
	}

	public AdsConstants.AdWhirl getAdWhirl(String countryCode) {
		if (countryCode == null)
			return null;
		return countryToAdWhirl.get(countryCode);
	}
}
