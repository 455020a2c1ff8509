/*
 * Hook that takes a tag object and returns an int code; the login flow calls it on success.
 */
package com.jalnetor.filebrowser.login.callback;

public interface ResultHandler {

	int process(Object tag);

}
