package com.jalnetor.ads.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Date;

/**
 * What the ads know of where the user is: country (by IP), zip code and last location, with the times they were
 * asked for. Kept in the SharedPreferences "ads_preferences"; {@link #get()} reads them, {@link #save()} writes.
 */
public class AdsPreferences {

	private static final String NAME = "ads_preferences";

	private String countryCode;
	private Date countryQueryDate;
	private Date countryQuerySuccessDate;
	private String zipCode;
	private Date zipCodeDate;
	private Date zipQueryDate;
	private float latitude;
	private float longitude;
	private long locationTime;
	private String locationProvider;

	public static AdsPreferences get() {
		SharedPreferences p = preferences();
		AdsPreferences a = new AdsPreferences();
		a.countryCode = p.getString("countryCode", null);
		a.countryQueryDate = readDate(p, "countryQueryDate");
		a.countryQuerySuccessDate = readDate(p, "countryQuerySuccessDate");
		a.zipCode = p.getString("zipCode", null);
		a.zipCodeDate = readDate(p, "zipCodeDate");
		a.zipQueryDate = readDate(p, "zipQueryDate");
		a.latitude = p.getFloat("latitude", 0);
		a.longitude = p.getFloat("longitude", 0);
		a.locationTime = p.getLong("locationTime", 0);
		a.locationProvider = p.getString("locationProvider", null);
		return a;
	}

	public void save() {
		SharedPreferences.Editor e = preferences().edit();
		e.putString("countryCode", countryCode);
		writeDate(e, "countryQueryDate", countryQueryDate);
		writeDate(e, "countryQuerySuccessDate", countryQuerySuccessDate);
		e.putString("zipCode", zipCode);
		writeDate(e, "zipCodeDate", zipCodeDate);
		writeDate(e, "zipQueryDate", zipQueryDate);
		e.putFloat("latitude", latitude);
		e.putFloat("longitude", longitude);
		e.putLong("locationTime", locationTime);
		e.putString("locationProvider", locationProvider);
		e.commit();
	}

	private static SharedPreferences preferences() {
		return CommonUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static Date readDate(SharedPreferences p, String key) {
		return p.contains(key) ? new Date(p.getLong(key, 0)) : null;
	}

	private static void writeDate(SharedPreferences.Editor e, String key, Date date) {
		if (date == null)
			e.remove(key);
		else
			e.putLong(key, date.getTime());
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Date getCountryQueryDate() {
		return countryQueryDate;
	}

	public void setCountryQueryDate(Date countryQueryDate) {
		this.countryQueryDate = countryQueryDate;
	}

	public Date getCountryQuerySuccessDate() {
		return countryQuerySuccessDate;
	}

	public void setCountryQuerySuccessDate(Date countryQuerySuccessDate) {
		this.countryQuerySuccessDate = countryQuerySuccessDate;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public Date getZipCodeDate() {
		return zipCodeDate;
	}

	public void setZipCodeDate(Date zipCodeDate) {
		this.zipCodeDate = zipCodeDate;
	}

	public Date getZipQueryDate() {
		return zipQueryDate;
	}

	public void setZipQueryDate(Date zipQueryDate) {
		this.zipQueryDate = zipQueryDate;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setLocationTime(long locationTime) {
		this.locationTime = locationTime;
	}

	public void setLocationProvider(String locationProvider) {
		this.locationProvider = locationProvider;
	}
}
