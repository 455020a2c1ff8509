/*
 * Typed access to the app's shared preferences on top of BaseSharedPreferences. It exposes the
 * inherited preferences and editor objects, reads enums stored as text, and writes any value
 * through putValue, which chooses the typed put from the value's runtime class.
 */
package com.jalnetor.yura.commons.preferences;

import android.content.SharedPreferences;

import com.jalnetor.commons.prefs.BaseSharedPreferences;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.EnumUtils;

import java.util.Date;

public class AppPreferences extends BaseSharedPreferences {

	@Override
	protected String getPreferencesName() {
		// Gives the same name as SharedPreferencesStore.getPreferencesName, the package-derived
		// value followed by "_preferences".
		return AppInfo.getPackageName3() + "_preferences";
	}

	public SharedPreferences getSharedPreferences() {
		return preferences;
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	/**
	 * The enum is kept as text, and EnumUtils.valueOrDefault turns the stored text into a
	 * constant, with defValue as the fallback.
	 */
	protected <T extends Enum<T>> T getEnum(final String name, final T defValue) {
		final String value = getString(name);
		return EnumUtils.valueOrDefault(value, defValue);
	}

	// Значение хранится того же типа, каким его читают getBoolean/getInt/getLong/getFloat/getDate.
	protected void putValue(final String name, final Object value) {
		if (value instanceof Boolean) {
			putBoolean(name, (Boolean) value);
		} else if (value instanceof Integer) {
			putInt(name, (Integer) value);
		} else if (value instanceof Long) {
			putLong(name, (Long) value);
		} else if (value instanceof Float) {
			putFloat(name, (Float) value);
		} else if (value instanceof Date) {
			putDate(name, (Date) value);
		} else {
			// Every other class, String included, is saved as text through
			// CoreUtils.toStringOrNull, so a Double ends up as a string and not a float.
			String text = CoreUtils.toStringOrNull(value);
			putString(name, text);
		}
	}
}
