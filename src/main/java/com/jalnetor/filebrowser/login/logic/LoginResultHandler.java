/*
 * Success hook for a login run: marks the screen RESULT_OK and finishes it, ignores the tag and
 * always returns 0.
 */
package com.jalnetor.filebrowser.login.logic;

import android.app.Activity;

import com.jalnetor.filebrowser.login.callback.ResultHandler;

class LoginResultHandler implements ResultHandler {

	final BaseLoginActivity activity;

	LoginResultHandler(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public int process(Object tag) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		return 0;
	}

}
