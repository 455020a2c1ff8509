/*
 * Component factory that returns a new AppPreferences and a new TrashManager on each call.
 */
package com.jalnetor.syncforflickr.factories;

import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.trash.TrashManager;

public class DefaultComponentFactory implements ComponentFactory {
	@Override
	public AppPreferences createSyncJobs() {
		return new AppPreferences();
	}

	@Override
	public TrashManager createSettingsStore() {
		return new TrashManager();
	}
}
