/*
 * Abstract factory for the preferences object and the trash manager.
 */
package com.jalnetor.syncforflickr.factories;

import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.trash.TrashManager;

public interface ComponentFactory {
	AppPreferences createSyncJobs();

	TrashManager createSettingsStore();
}
