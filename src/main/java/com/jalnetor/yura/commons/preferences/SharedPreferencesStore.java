/*
 * Shared-preferences store that opens its file through the SharedPreferencesProvider service when
 * it is constructed. It keeps one editor for the life of the instance. Every put goes to that
 * editor and is saved only when commit() runs. Every get reads the opened preferences directly.
 * Dates round-trip as formatted strings. The nullable getters check contains first, so a missing
 * key can be told apart from a stored default.
 */
package com.jalnetor.yura.commons.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.prefs.SharedPreferencesProvider;
import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.commons.utils.ConvertUtils;
import com.jalnetor.yura.commons.helpers.AppInfo;

import java.util.Date;

public class SharedPreferencesStore extends BasePreferences {

	/**
	 * Opened once in the constructor; every get reads from it.
	 */
	protected SharedPreferences preferences;
	/**
	 * One editor shared by every put. Its changes stay pending until commit().
	 */
	protected SharedPreferences.Editor editor;

	/**
	 * The constructor calls getPreferencesName through openPreferences, so a subclass override
	 * runs before that subclass's own fields are set.
	 */
	@SuppressLint("CommitPrefEdits")
	public SharedPreferencesStore() {
		preferences = openPreferences();
		editor = preferences.edit();
	}

	protected String getPreferencesName() {
		return AppInfo.getPackageName3() + "_preferences";
	}

	@Override
	public void commit() {
		// editor.commit writes synchronously on the calling thread. Its boolean result is not
		// returned.
		editor.commit();
	}

	private SharedPreferences openPreferences() {
		final String preferencesName = getPreferencesName();
		// MODE_PRIVATE asks for a file that only this app can access.
		return ContextHolder.getService(SharedPreferencesProvider.class).getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	public void putBoolean(final String name, final boolean value) {
		editor.putBoolean(name, value);
	}

	public void putFloat(final String name, final float value) {
		editor.putFloat(name, value);
	}

	public void putInt(final String name, final int value) {
		editor.putInt(name, value);
	}

	public void putString(final String name, final String value) {
		editor.putString(name, value);
	}

	protected void putLong(final String name, final long value) {
		editor.putLong(name, value);
	}

	public boolean getBoolean(final String name, final boolean defValue) {
		return preferences.getBoolean(name, defValue);
	}

	public float getFloat(final String name, final float defValue) {
		return preferences.getFloat(name, defValue);
	}

	public int getInt(final String name, final int defValue) {
		return preferences.getInt(name, defValue);
	}

	public String getString(final String name, final String defValue) {
		return preferences.getString(name, defValue);
	}

	protected long getLong(final String name, final long defValue) {
		return preferences.getLong(name, defValue);
	}

	/**
	 * Returns null when the key is absent.
	 */
	protected String getString(final String name) {
		final String value = getString(name, null);
		return value;
	}

	protected Integer getIntegerOrNull(final String name) {
		// contains is checked first because getInt needs a default. Without this check, a missing
		// key and a stored 0 would both come back as 0.
		if (!preferences.contains(name))
			return null;
		final int intValue = getInt(name, 0);
		return intValue;
	}

	protected Boolean getBooleanOrNull(final String name) {
		// Same pattern as getIntegerOrNull: a missing key gives null, not false.
		if (!preferences.contains(name))
			return null;
		final boolean booleanValue = getBoolean(name, false);
		return booleanValue;
	}

	/**
	 * Dates are stored as strings, so getDate and putDate have to use the same ConvertUtils
	 * format.
	 */
	protected Date getDate(final String name) {
		final String date = getString(name);
		return ConvertUtils.parseDate(date);
	}

	protected void putDate(final String name, final Date date) {
		final String value = ConvertUtils.formatDate(date);
		putString(name, value);
	}
}
