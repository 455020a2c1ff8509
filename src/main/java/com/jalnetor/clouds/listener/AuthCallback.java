/*
 * Callback for an authorization flow: start, resulting account, or error.
 */
package com.jalnetor.clouds.listener;

import com.jalnetor.clouds.data.CloudAccount;

public interface AuthCallback {
	void onStart();

	void onAuthorized(CloudAccount account);

	void onError(Exception e);
}
