package com.jalnetor.clouds.boxcom;

import com.jalnetor.clouds.accounts.AccountStore;

/** Учётные записи облака в настройках. */
public class BoxComCloudPreference extends AccountStore {

	public BoxComCloudPreference() {
		super("boxcom");
	}
}
