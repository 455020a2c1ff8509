package com.jalnetor.clouds.onedrive;

import com.jalnetor.clouds.accounts.AccountStore;

/** Учётные записи облака в настройках. */
public class OneDriveCloudPreference extends AccountStore {

	public OneDriveCloudPreference() {
		super("onedrive");
	}
}
