package com.jalnetor.syncforflickr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalnetor.about.ReleaseNotesBase;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.oauth.AuthRequestTask;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.about.EulaGate;
import com.jalnetor.yura.tasks.base.RunnableTask;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.flickr.FlickrStandIn;

/**
 * Sign-in against the stand-in Flickr: request token, the authorize page (followed over HTTP here, as the
 * WebView loads no page under Robolectric), the redirect handed to the app's WebViewClient, the access token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private FlickrStandIn flickr;
	private String baseUrl;

	@Before
	public void setUp() throws Exception {
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		flickr.addUser("ann", "Ann Example");
	}

	@After
	public void tearDown() {
		if (AppState.syncSettings != null)
			AppState.syncSettings.stop();
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		SyncUtils.saveAccount(null);
		SyncDatabases.close();
	}

	@Test
	public void signingInSavesTheAccount() throws Exception {
		final ServiceContext service = AppServices.getFlickrApi().getServiceContext();
		AuthRequestTask.requestAuthorization(service);
		assertNull(service.error);
		assertNotNull(service.authUrl);

		final RunnableTask[] login = new RunnableTask[1];
		service.callback = new BatchBlock<ServiceContext>() {
			@Override
			public void process(ServiceContext result) {
				login[0] = (RunnableTask) AppServices.getInstance().createLoginTask(result, null);
			}
		};

		String redirect = redirectOf(service.authUrl);
		assertTrue(redirect, redirect.startsWith(FlickrHosts.CALLBACK_URL));

		new LoginWebViewClient(service).shouldOverrideUrlLoading(null, redirect);
		assertNotNull(login[0]);
		login[0].runSafely();
		assertNull(login[0].error);

		FlickrUser stored = SyncDatabases.getAccountTable().querySingle();
		assertNotNull(stored);
		assertEquals("ann", stored.username);
		assertEquals("Ann Example", stored.fullName);
		assertNotNull(stored.nsid);
		assertNotNull(stored.oauthToken);
		assertEquals("Ann Example", AppState.account.fullName);
	}

	@Test
	public void aRefusedSignInLetsTheUserSignInAgain() throws Exception {
		EulaGate.markVersionSeen(MainActivity.EULA_VERSION);
		ReleaseNotesBase.markShown();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		AppRun.idle();
		final View signIn = activity.findViewById(R.id.sign_in);
		final WebView web = (WebView) activity.findViewById(R.id.webview);

		// Refused: the callback comes back without the verifier; the login page offers the sign-in again.
		String refused = authorize(signIn, web).replaceAll("&oauth_verifier=[^&]*", "");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, refused);
		assertTrue(AppRun.await(() -> signIn.getVisibility() == View.VISIBLE));
		assertNull(AppState.account);

		String granted = authorize(signIn, web);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, granted);
		assertTrue(AppRun.await(() -> AppState.mappingType == FragmentPage.folderMapping));
		assertEquals("ann", AppState.account.username);
	}

	/** Taps "Sign in" and opens the page the login page loads. */
	private static String authorize(View signIn, final WebView web) throws Exception {
		final String before = shadowOf(web).getLastLoadedUrl();
		signIn.performClick();
		assertTrue(AppRun.await(() -> shadowOf(web).getLastLoadedUrl() != before));
		return redirectOf(shadowOf(web).getLastLoadedUrl());
	}

	/** The browser's part: opens the authorize page, which redirects to syncforflickr://callback. */
	private static String redirectOf(String authUrl) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(authUrl).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		String redirect = page.getHeaderField("Location");
		page.disconnect();
		return redirect;
	}
}
