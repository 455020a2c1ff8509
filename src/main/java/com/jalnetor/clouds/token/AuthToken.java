/*
 * Parses a token response JSON into access token, lifetime, type and an optional refresh token,
 * then can turn it into a CloudAccount. Parsing checks the JSON for an error before reading any
 * field.
 */
package com.jalnetor.clouds.token;

import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.exceptions.AuthorizationFailedException;
import com.jalnetor.clouds.utils.http.HttpErrorChecker;
import com.jalnetor.clouds.utils.lengthprefix.JsonUtils;

import org.json.JSONObject;

public class AuthToken {
	public String accessToken;
	public int expiresIn;
	public String tokenType;
	public String refreshToken;

	public AuthToken() {
	}

	public AuthToken(String response) throws AuthorizationFailedException {
		parse(response);
	}

	public void parse(String data) throws AuthorizationFailedException {
		JSONObject json = JsonUtils.parse(data);
		// Runs before the field reads, so an error payload goes to HttpErrorChecker before any
		// field is required.
		HttpErrorChecker.checkError(json);
		accessToken = JsonUtils.getString(json, "access_token");
		expiresIn = JsonUtils.getInt(json, "expires_in");
		tokenType = JsonUtils.getString(json, "token_type");
		// The refresh token is read with optString, unlike the three fields above, which are read
		// as required.
		refreshToken = JsonUtils.optString(json, "refresh_token");
	}

	public CloudAccount toAccount() {
		// Builds the account with no secret and no path.
		return toAccount(null, null);
	}

	/**
	 * Only the access and refresh tokens reach the account; expiry and type are dropped.
	 */
	public CloudAccount toAccount(String secret, String path) {
		CloudAccount account = new CloudAccount(secret, path);
		account.accessToken = accessToken;
		account.refreshToken = refreshToken;
		return account;
	}

	@Override
	public String toString() {
		return String.format("Access: %s. Expires: %d. Type: %s. Refresh: %s", accessToken, expiresIn, tokenType,
				refreshToken);
	}
}
