/*
 * Reacts to edits on the settings screen, finding the changed preference by identity against the
 * fragment's settingsBinding. Connection and upload-immediately changes adjust folder watching in
 * AlbumSyncerPool, and a sort-order change starts a SyncTask. Changes to connection,
 * upload-immediately or interval also schedule refreshSettings.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import android.preference.Preference;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.tasks.SyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class SettingsChangeListener implements Preference.OnPreferenceChangeListener {

	final SettingsFragment settingsFragment;

	SettingsChangeListener(SettingsFragment aSettingsFragment) {
		settingsFragment = aSettingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference aPreference, Object newValue) {
		if (aPreference == settingsFragment.settingsBinding.syncConnectionPref) {
			String name = (String) newValue;
			settingsFragment.updateEnabledState(name);
			// newValue is a SyncMode name. When CoreUtils.containsItem matches it against
			// syncOnlyWhenIAskTo, watching is switched off; other modes leave watching as it was.
			if (CoreUtils.containsItem(name, "syncOnlyWhenIAskTo")) {
				AlbumSyncerPool managerService = ContextHolder.getService(AlbumSyncerPool.class);
				managerService.setWatchingEnabled(false);
			}
		} else if (aPreference == settingsFragment.settingsBinding.syncUploadImmediatelyPref) {
			AlbumSyncerPool managerService = ContextHolder.getService(AlbumSyncerPool.class);
			// The cast assumes this preference delivers a Boolean; the unboxed value turns
			// watching on or off directly.
			managerService.setWatchingEnabled((Boolean) newValue);
		} else if (aPreference == settingsFragment.settingsBinding.sortOrderPref) {
			// valueOf throws for a name that is no SortOrder, and in that case the SyncTask is not
			// started.
			SortOrder sort = SortOrder.valueOf((String) newValue);
			new SyncTask().execute();
		}

		if ((aPreference == settingsFragment.settingsBinding.syncConnectionPref)
				|| (aPreference == settingsFragment.settingsBinding.syncUploadImmediatelyPref)
				|| (aPreference == settingsFragment.settingsBinding.syncIntervalPref)) {

			settingsFragment.refreshSettings();
		}
		// Returning true lets the preference save newValue; the work above runs before that save
		// happens.
		return true;
	}

}
