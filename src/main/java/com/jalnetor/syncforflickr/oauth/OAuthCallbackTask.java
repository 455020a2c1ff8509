/*
 * Completes the OAuth sign-in after the browser returns to the callback URL. It reads
 * oauth_verifier from the context's callbackUrl and exchanges it, together with the stored request
 * token, for an access token. It then builds a FlickrUser that holds the token, the secret and the
 * URL-decoded full name. The account is installed for requests and as the session account, saved
 * through the API and persisted, and finally passed to runInitialSync. Subclasses can override
 * createAccount and runInitialSync to change what is built and what happens afterwards.
 */
package com.jalnetor.syncforflickr.oauth;

import android.net.Uri;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.results.EntityError;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.events.ErrorReporter;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.commons.helpers.UrlUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.listener.TaskListener;

import org.scribe.model.Token;
import org.scribe.model.Verifier;

public class OAuthCallbackTask extends RunnableTask {

	private ServiceContext oauthService;

	public OAuthCallbackTask(ServiceContext auth, TaskListener listener) {
		super(listener);
		oauthService = auth;
	}

	@Override
	protected void execute() throws Exception {
		String url = oauthService.callbackUrl;
		// getQueryParameter returns null when the callback has no oauth_verifier, for example
		// ?oauth_token=x alone; the next line turns that case into an unexpected-response error
		// for testLogin.
		String oauthVerifier = Uri.parse(url).getQueryParameter("oauth_verifier");
		if (oauthVerifier == null)
			throw FlickrException.generateUnexpectedResponse(url, ApiMethod.testLogin);
		Verifier verifier = new Verifier(oauthVerifier);
		// The exchange needs the request token that the earlier authorization request left in the
		// context; the verifier on its own is not enough.
		Token accessToken = oauthService.oauthService.getAccessToken(oauthService.token, verifier);

		FlickrUser account = createAccount();
		account.oauthToken = accessToken.getToken();
		account.oauthTokenSecret = accessToken.getSecret();
		// fullname is read from the raw token response body as a URL parameter and then decoded,
		// so a%20b becomes "a b".
		account.fullName = UrlUtils.decode(HtmlUtils.getUrlParam(accessToken.getRawResponse(), "fullname"));

		FlickrApi api = AppServices.getFlickrApi();
		FlickrRequest.setAccessToken(account);
		SessionState.account = account;

		if (account != null) {
			api.saveAccount(account);

			AppLog.me("FlickrApi", "Account: %s", account);

			// Сохраним полученные токены.
			account.save();
		}

		runInitialSync(account, api);
	}

	@Override
	protected void onError(Throwable e) {
		// The base handling runs first, and then an error report is sent.
		super.onError(e);
		// The login page offers the sign-in again; the activity shows the error as the task's result.
		new ErrorReporter(null).send();
	}

	protected FlickrUser createAccount() {
		return new FlickrUser();
	}

	protected void runInitialSync(FlickrUser account, FlickrApi api) {
		new EntityError(account, api.getHolder()).report();
	}

}
