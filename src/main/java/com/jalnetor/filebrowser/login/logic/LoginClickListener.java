/*
 * Routes clicks on the login button to the owning activity's package-private attemptLogin.
 */
package com.jalnetor.filebrowser.login.logic;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener {

	final BaseLoginActivity activity;

	LoginClickListener(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}

}
