package com.jalnetor.yura.commons.preferences;

import android.content.SharedPreferences;

import com.jalnetor.commons.prefs.BaseSharedPreferences;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.EnumUtils;

public class AppPreferences extends BaseSharedPreferences {

	@Override
	protected String getPreferencesName() {
		return AppInfo.getPackageName3() + "_preferences";
	}

	public SharedPreferences getSharedPreferences() {
		return preferences;
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	protected <T extends Enum<T>> T getEnum(final String name, final T defValue) {
		final String value = getString(name);
		return EnumUtils.valueOrDefault(value, defValue);
	}

	protected void putValue(final String name, final Object value) {
		String text = CoreUtils.toStringValue(value);
		putString(name, text);
	}
}
