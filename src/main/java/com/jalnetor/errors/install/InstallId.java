/*
 * Returns an installation id kept in app settings, creating a random UUID and saving it when none
 * is stored, so later calls read back the stored value instead of making a new one.
 */
package com.jalnetor.errors.install;

import com.jalnetor.settings.AppSettings;

import java.util.UUID;

public class InstallId {
	public static String getOrCreateId() {
		String id = loadStoredId();
		if (id == null) {
			id = newUuid();
			saveId(id);
		}
		return id;
	}

	private static String loadStoredId() {
		return AppSettings.getInstance().getInstallId();
	}

	private static void saveId(String id) {
		AppSettings settings = AppSettings.getInstance();
		settings.setInstallId(id);
		settings.save();
	}

	private static String newUuid() {
		return UUID.randomUUID().toString();
	}
}
