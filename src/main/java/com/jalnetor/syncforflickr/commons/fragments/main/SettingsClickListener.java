/*
 * Handles clicks on the export-settings and import-settings preferences. Each opens the
 * export/import activity with the matching type, provided SyncUtils.ensureFeatureAvailable allows
 * it.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import android.preference.Preference;

import com.jalnetor.syncforflickr.importexport.types.ImportExportType;
import com.jalnetor.syncforflickr.queue.SyncUtils;

class SettingsClickListener implements Preference.OnPreferenceClickListener {

	final SettingsFragment settingsFragment;

	SettingsClickListener(SettingsFragment aSettingsFragment) {
		settingsFragment = aSettingsFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference aPreference) {
		if (SyncUtils.ensureFeatureAvailable(settingsFragment.getActivity()))
			if (aPreference == settingsFragment.settingsBinding.exportSettingsPref)
				settingsFragment.startExportImport(ImportExportType.exportSettings);
			else if (aPreference == settingsFragment.settingsBinding.importSettingsPref)
				settingsFragment.startExportImport(ImportExportType.importSettings);
		// Returns true even when the feature check fails or some other preference was clicked, so
		// every click counts as handled.
		return true;
	}

}
