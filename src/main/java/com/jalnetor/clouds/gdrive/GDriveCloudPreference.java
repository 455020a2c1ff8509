package com.jalnetor.clouds.gdrive;

import com.jalnetor.clouds.accounts.AccountStore;

/** Учётные записи облака в настройках. */
public class GDriveCloudPreference extends AccountStore {

	public GDriveCloudPreference() {
		super("gdrive");
	}
}
