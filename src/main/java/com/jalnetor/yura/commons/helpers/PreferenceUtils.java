/*
 * Sets one change or click listener on several preferences at once, returning early when
 * CoreUtils.isEmptyArray reports no items. Also removes a preference, found by key, from a
 * fragment's root screen.
 */
package com.jalnetor.yura.commons.helpers;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceScreen;
import android.support.v4.preference.PreferenceFragment;

public class PreferenceUtils {

	public static void setOnChangeListeners(OnPreferenceChangeListener listener, Preference... items) {
		if (CoreUtils.isEmptyArray(items)) {
			return;
		}
		for (Preference preference : items) {
			preference.setOnPreferenceChangeListener(listener);
		}
	}

	public static void setOnClickListeners(OnPreferenceClickListener listener, Preference... items) {
		if (CoreUtils.isEmptyArray(items)) {
			return;
		}
		for (Preference preference : items) {
			preference.setOnPreferenceClickListener(listener);
		}
	}

	public static void removePreference2(PreferenceFragment preferencesInDeviceMemory,
			String key) {
		// Lookup is by key through the fragment, and removal goes through the fragment's root
		// PreferenceScreen.
		Preference nonProtectedAccountsPreference = preferencesInDeviceMemory.findPreference(key);
		PreferenceScreen preferenceScreen = preferencesInDeviceMemory.getPreferenceScreen();
		preferenceScreen.removePreference(nonProtectedAccountsPreference);
	}

}
