/*
 * Sync settings screen loaded from R.xml.preferences and wrapped by SettingsPreferences for typed
 * access. onCreate builds that binding first, then wires the change listener to the sync
 * preferences and the click listener to the import/export preferences. Both listeners call back
 * into this fragment through settingsBinding, updateEnabledState, refreshSettings and
 * startExportImport. The interval and upload-immediately preferences are disabled while the
 * connection mode is syncOnlyWhenIAskTo.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.importexport.ExportImportActivity;
import com.jalnetor.syncforflickr.importexport.types.ImportExportType;
import com.jalnetor.syncforflickr.preferences.SettingsPreferences;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.PreferenceUtils;

public class SettingsFragment extends PreferenceFragment {
	SettingsPreferences settingsBinding;

	private final String syncOnlyWhenAskedKey = "syncOnlyWhenIAskTo";

	private Preference.OnPreferenceChangeListener changeListener = new SettingsChangeListener(this);
	private Preference.OnPreferenceClickListener clickListener = new SettingsClickListener(this);

	@Override
	public void onCreate(Bundle aState) {
		super.onCreate(aState);

		addPreferencesFromResource(R.xml.preferences);

		// Has to exist before the wiring below, which reads every preference through it.
		settingsBinding = new SettingsPreferences(this);

		settingsBinding.syncConnectionPref.setOnPreferenceChangeListener(changeListener);

		// Sets the starting enabled state from the stored connection mode, because the change
		// listener fires only on later edits.
		updateEnabledState(SyncUtils.getSyncSettings().getSyncConnection().toString());

		PreferenceUtils.setOnChangeListeners(changeListener, settingsBinding.getSyncPreferences());
		PreferenceUtils.setOnClickListeners(clickListener, settingsBinding.getImportExportPreferences());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		changeListener = null;
		clickListener = null;
	}

	void startExportImport(ImportExportType aType) {
		ExportImportActivity.start(getActivity(), aType);
	}

	void updateEnabledState(String aValue) {
		// aValue is a SyncMode name. For example, "syncOnWifi3g" enables both dependent
		// preferences, while "syncOnlyWhenIAskTo" disables them.
		boolean enabled = !CoreUtils.areEqual(aValue, syncOnlyWhenAskedKey);
		settingsBinding.syncIntervalPref.setEnabled(enabled);
		settingsBinding.syncUploadImmediatelyPref.setEnabled(enabled);
	}

	final void refreshSettings() {
		// Runs as a background task, so sync is switched on after a delay rather than before this
		// method returns.
		new SyncDelayTask(this).executeNoArgs();
	}
}
