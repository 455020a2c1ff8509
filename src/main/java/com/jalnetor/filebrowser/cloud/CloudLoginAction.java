/*
 * Login step run by the login screen: it turns the entered e-mail and password into account
 * credentials tied to the activity, then calls the cloud's login.
 */
package com.jalnetor.filebrowser.cloud;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.model.AccountCredentials;
import com.jalnetor.filebrowser.login.callback.LoginAction;
import com.jalnetor.filebrowser.login.model.Credentials;

class CloudLoginAction implements LoginAction {

	private final MyActivity activity;
	private final CloudService cloud;

	CloudLoginAction(MyActivity aActivity, CloudService aCloud) {
		activity = aActivity;
		cloud = aCloud;
	}

	@Override
	public Object execute(Credentials aCredentials) {
		try {
			AccountCredentials account = new AccountCredentials(aCredentials.email, aCredentials.password);
			account.activity = activity;
			Object result = cloud.login(account);
			return result;
		} catch (Exception e) {
			return e;
		}
	}
}
