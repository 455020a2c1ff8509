package com.jalnetor.commons.prefs;

import android.content.SharedPreferences;

import com.jalnetor.commons.utils.CommonUtils;

/**
 * Отдаёт SharedPreferences приложения по имени.
 */
public class SharedPreferencesProvider {

	public SharedPreferences getSharedPreferences(String name, int mode) {
		return CommonUtils.getAppContext().getSharedPreferences(name, mode);
	}
}
