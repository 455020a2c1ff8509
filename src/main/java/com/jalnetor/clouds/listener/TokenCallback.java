/*
 * Callback for getting a token: resulting account, error, cancellation, or raw token string.
 */
package com.jalnetor.clouds.listener;

import com.jalnetor.clouds.data.CloudAccount;

public interface TokenCallback {
	void onResult(CloudAccount account);

	void onError(Exception e);

	void onCancel();

	void onToken(String token);
}
