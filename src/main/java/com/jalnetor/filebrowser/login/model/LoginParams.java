/*
 * Shared, mutable settings for one login: host activity, dialog message, action, callback and
 * credentials.
 */
package com.jalnetor.filebrowser.login.model;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.filebrowser.login.callback.LoginAction;
import com.jalnetor.filebrowser.login.callback.LoginCallback;

public class LoginParams {

	public MyActivity activity;
	public String message;
	public LoginAction action;
	public LoginCallback callback;
	public Credentials credentials;

}
