/*
 * Looks up the settings screen's Preference objects by key once, when the object is built, and
 * keeps them in final fields. It also hands them out in two arrays, one for sync settings and one
 * for import and export. The sync keys are the same strings AppPreferences uses.
 */
package com.jalnetor.syncforflickr.preferences;

import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;

public class SettingsPreferences {
	public final Preference syncConnectionPref;
	public final Preference syncIntervalPref;
	public final Preference syncUploadImmediatelyPref;
	public final Preference sortOrderPref;
	public final Preference exportSettingsPref;
	public final Preference importSettingsPref;

	/**
	 * findPreference returns null for any key that is not in the fragment's preference hierarchy,
	 * so a field may be null.
	 */
	public SettingsPreferences(PreferenceFragment fragment) {
		/* Sync */
		syncConnectionPref = fragment.findPreference("sync_connection");
		syncIntervalPref = fragment.findPreference("sync_interval");
		syncUploadImmediatelyPref = fragment.findPreference("sync_upload_immediately");
		sortOrderPref = fragment.findPreference("sort_order");
		/* Import / Export */
		exportSettingsPref = fragment.findPreference("export_settings");
		importSettingsPref = fragment.findPreference("import_settings");
	}

	public Preference[] getSyncPreferences() {
		// syncConnectionPref is looked up but is not in this array, so it can be reached only
		// through its field.
		return new Preference[] { syncIntervalPref, syncUploadImmediatelyPref, sortOrderPref, };
	}

	public Preference[] getImportExportPreferences() {
		return new Preference[] { exportSettingsPref, importSettingsPref, };
	}
}
