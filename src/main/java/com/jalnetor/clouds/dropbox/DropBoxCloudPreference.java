package com.jalnetor.clouds.dropbox;

import com.jalnetor.clouds.accounts.AccountStore;

/** Учётные записи облака в настройках. */
public class DropBoxCloudPreference extends AccountStore {

	public DropBoxCloudPreference() {
		super("dropbox");
	}
}
