/*
 * Single login step: takes credentials and returns a result object or an Exception.
 */
package com.jalnetor.filebrowser.login.callback;

import com.jalnetor.filebrowser.login.model.Credentials;

public interface LoginAction {

	Object execute(Credentials credentials);

}
