/*
 * Routes login screen clicks to LoginFragment by comparing the view with the fragment's two
 * buttons; any other view goes to Errors.check. It reads views on each click, so it needs
 * onActivityCreated to have run.
 */
package com.jalnetor.syncforflickr.login;

import android.view.View;

import com.jalnetor.yura.commons.error.Errors;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginClickListener(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == loginFragment.views.signInButton)
			loginFragment.signIn();
		else if (v == loginFragment.views.importSettingsButton)
			loginFragment.importSettings();
		else
			Errors.check(v);
	}
}
