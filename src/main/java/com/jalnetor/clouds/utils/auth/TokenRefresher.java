/*
 * Keeps one refresher, with its own HTTP client, per cloud service, and runs a request after
 * exchanging the account's refresh token for a new access token. setAuthorization puts a Bearer
 * header on a request and returns the shared client. refreshAndExecute posts the refresh token,
 * client id and client secret to the cloud's token URL, passes the reply to handleRefreshResponse,
 * and then executes the original request. A good reply updates a copy of the account, which is set
 * on the cloud and saved. A rejected reply can lead to a background login with the stored username
 * and password.
 */
package com.jalnetor.clouds.utils.auth;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.model.AccountCredentials;
import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.token.AuthToken;
import com.jalnetor.clouds.exceptions.AuthorizationFailedException;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.utils.http.HttpErrorChecker;
import com.jalnetor.clouds.utils.http.HttpRequests;
import com.jalnetor.clouds.utils.http.HttpUtils;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

import my.apache.http.HttpResponse;
import my.apache.http.client.methods.HttpPost;
import my.apache.http.client.methods.HttpRequestBase;
import my.apache.http.entity.mime.MultipartEntity;
import my.apache.http.impl.client.DefaultHttpClient;

public class TokenRefresher {

	/**
	 * Created on first use by forAccount, which adds at most one refresher per cloud service.
	 */
	private static Map<CloudService, TokenRefresher> instances;

	protected final DefaultHttpClient httpClient;
	protected CloudService cloud;
	protected String accessToken;
	protected String authHeader;

	/**
	 * The header text is rebuilt only when the token differs from the last one seen, so repeated
	 * calls with the same token reuse the cached "Bearer ..." string.
	 */
	public DefaultHttpClient setAuthorization(HttpRequestBase requestBase, String accessToken) {
		if (!StringUtils.equals(this.accessToken, accessToken)) {
            this.accessToken = accessToken;
            authHeader = String.format("Bearer %s", this.accessToken);
        }
		requestBase.setHeader("Authorization", authHeader);
		return httpClient;
	}

	public static TokenRefresher forAccount(CloudService cloud) {
		if (instances == null) {
            instances = CommonUtils.newHashMap();
        }
		TokenRefresher instance = instances.get(cloud);
		if (instance == null) {
            instance = new TokenRefresher(cloud);
            instances.put(cloud, instance);
        }
		return instance;
	}

	protected TokenRefresher(CloudService cloud) {
		this.cloud = cloud;
		this.httpClient = HttpErrorChecker.createClient(cloud.getConnectionParams());
	}

	public HttpResponse refreshAndExecute(CloudService cloud, CloudAccount account, HttpRequestBase request) throws IOException, CloudException {
		HttpPost post = HttpRequests.createPost(cloud.getTokenUrl());
        MultipartEntity entity = HttpRequests.newMultipartEntity();
        HttpUtils.addStringPart(entity, "refresh_token", account.refreshToken);
        HttpUtils.addStringPart(entity, "client_id", cloud.getClientId());
        HttpUtils.addStringPart(entity, "client_secret", cloud.getClientSecret());
        HttpUtils.addStringPart(entity, "grant_type", "refresh_token");
		post.setEntity(entity);
        HttpResponse response = HttpErrorChecker.execute(cloud, post, true);
		// handleRefreshResponse either updates and stores the account or throws, so the original
		// request runs only after a refresh or relogin has succeeded.
		handleRefreshResponse(response, cloud, account);
		return HttpErrorChecker.execute(cloud, request);
	}

	private void handleRefreshResponse(HttpResponse response, CloudService cloud, CloudAccount account) throws IOException, AuthorizationFailedException {
        // AuthToken's constructor parses this body and throws AuthorizationFailedException when it
        // does not accept it, which drives the relogin branch below.
        String body = HttpUtils.readResponseBody(response);
        AuthToken token;
        try {
            token = new AuthToken(body);
        } catch (AuthorizationFailedException e) {
            // With background relogin disabled, the original authorization failure goes straight
            // to the caller.
            if (cloud.isBackgroundReloginDisabled()) {
                throw e;
            } else {
                CloudAccount updated;
                try {
                    Track.me(cloud.getTag(), "Refresh token is expired. Try relogin in background: %s", account.username);
                    // If any relogin step fails, the relogin error is only logged, and the caller
                    // receives the original AuthorizationFailedException.
                    updated = cloud.login(new AccountCredentials(account.username, account.password));
                    Track.me(cloud.getTag(), "Updated account: %s", updated.username);
                    cloud.setAccount(updated);
                    cloud.getAccountStorage().save(updated);
                } catch (Throwable e1) {
                    Track.it(e1);
                    throw e;
                }
                // After a successful relogin the account is already set and saved, so the
                // token-based update below is skipped.
                return;
            }
        }
        Track.me(cloud.getTag(), "Refresh token received");
		// Works on a copy, so the caller's account object keeps its old tokens.
		CloudAccount updated = account.copy();
        updated.accessToken = token.accessToken;
        // Keeps the previous refresh token when the reply does not include a new one.
        if (token.refreshToken != null) {
            updated.refreshToken = token.refreshToken;
        }
        cloud.setAccount(updated);
        cloud.getAccountStorage().save(updated);
	}

}
