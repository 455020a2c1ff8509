/*
 * Background task that waits half a second and then enables sync through AppState.syncSettings;
 * refreshSettings starts it after a relevant setting changes.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class SyncDelayTask extends SafeAsyncTask<Void, Void, Void> {

	final SettingsFragment settingsFragment;

	SyncDelayTask(SettingsFragment aSettingsFragment) {
		settingsFragment = aSettingsFragment;
	}

	@Override
	protected Void compute(Void... aParams) throws Throwable {
		CoreUtils.sleepMillis(500);
		AppState.syncSettings.setSyncEnabled(true);
		return null;
	}
}
