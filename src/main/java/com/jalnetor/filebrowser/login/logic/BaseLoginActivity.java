/*
 * Hosts the email and password login screen. start stores a LoginParams with ObjectTransfer under
 * the launching intent, and onCreate fetches it back with get(this), finishing at once if nothing
 * is found. A tap on the login button reaches attemptLogin, which checks the fields, fills
 * params.credentials and runs a LoginTask. On success, its LoginResultHandler sets RESULT_OK and
 * finishes the screen; any other exit leaves RESULT_CANCELED. The LoginParams object is shared and
 * changed in place: attemptLogin points params.activity at this screen before the task reads it.
 */
package com.jalnetor.filebrowser.login.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.filebrowser.login.model.Credentials;
import com.jalnetor.filebrowser.login.model.LoginParams;
import com.jalnetor.filebrowser.login.model.LoginViews;
import com.jalnetor.filebrowser.utils.MessageUtils;
import com.jalnetor.filebrowser.utils.ObjectTransfer;
import com.jalnetor.pub.commons.utils.StringUtils;

public class BaseLoginActivity extends MyActivity {

	/**
	 * start launches whatever class this field holds, so reassigning it changes which activity
	 * every later start opens.
	 */
	public static Class<?> loginActivityClass = BaseLoginActivity.class;;

	public static void start(LoginParams params, int requestCode) {
		Intent intent = new Intent(params.activity, loginActivityClass);
		ObjectTransfer.getInstance().put(intent, params);
		// -1 is the no-result value: startActivity is used, so no onActivityResult will arrive.
		if (requestCode == -1)
			params.activity.startActivity(intent);
		else
			params.activity.startActivityForResult(intent, requestCode);
	}

	public static void start(LoginParams params) {
		start(params, -1);
	}

	private LoginParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		params = (LoginParams) ObjectTransfer.getInstance().get(this);
		// Set before the null check so that an early finish, or any exit that does not go through
		// LoginResultHandler, reports a cancel.
		setResult(Activity.RESULT_CANCELED);
		if (params == null) {
			finish();
			return;
		}
		setContentView(R.layout.fbrowse_cloud_login);
		// LoginViews looks up its widgets by id, so the content view must be set first.
		views = new LoginViews(this);
		bindListeners();
	}

	private LoginViews views;

	private void bindListeners() {
		views.loginButton.setOnClickListener(new LoginClickListener(this));
	}

	final void attemptLogin() {
		String email = views.emailField.getText().toString();
		String password = views.passwordField.getText().toString();
		// If either field is empty, a message is shown here and nothing is sent.
		if (StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(password)) {
			MessageUtils.show(R.string.fbrowse_clouds_email_pwd_not_be_blank);
			return;
		}
		// The task builds its progress dialog, posts its completion and passes the context to
		// onError through params.activity, so this must be the login screen and not the screen
		// that launched it.
		params.activity = this;
		// Reuses a Credentials object the caller may have supplied; only its two fields are
		// overwritten.
		if (params.credentials == null)
			params.credentials = new Credentials();
		params.credentials.email = email;
		params.credentials.password = password;
		new LoginTask(params).execute(new LoginResultHandler(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back releases the ObjectTransfer entry before closing, so the result stays
			// RESULT_CANCELED.
			ObjectTransfer.getInstance().release(this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ObjectTransfer.getInstance().save(this);
	}

}
