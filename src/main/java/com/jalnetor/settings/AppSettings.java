package com.jalnetor.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.utils.CommonUtils;

/**
 * Settings of the app itself rather than of its user: the version of the EULA the user accepted (0 = none)
 * and the id of this install. getInstance() reads them; save() writes the changes.
 */
public class AppSettings {
	private static final String PREFS_NAME = "app_settings";
	private static final String EULA_VERSION = "eulaVersion";
	private static final String INSTALL_ID = "installId";

	private int eulaVersion;
	private String installId;

	public static AppSettings getInstance() {
		AppSettings settings = new AppSettings();
		settings.load();
		return settings;
	}

	public int getEulaVersion() {
		return eulaVersion;
	}

	public void setEulaVersion(int eulaVersion) {
		this.eulaVersion = eulaVersion;
	}

	public String getInstallId() {
		return installId;
	}

	public void setInstallId(String installId) {
		this.installId = installId;
	}

	public void save() {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt(EULA_VERSION, eulaVersion);
		editor.putString(INSTALL_ID, installId);
		editor.commit();
	}

	private void load() {
		SharedPreferences prefs = getPrefs();
		eulaVersion = prefs.getInt(EULA_VERSION, 0);
		installId = prefs.getString(INSTALL_ID, null);
	}

	private static SharedPreferences getPrefs() {
		return CommonUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
