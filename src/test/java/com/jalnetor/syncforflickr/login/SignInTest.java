package com.jalnetor.syncforflickr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.oauth.AuthRequestTask;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.tasks.base.RunnableTask;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

		// The browser's part: open the authorize page, which redirects to syncforflickr://callback.
		HttpURLConnection page = (HttpURLConnection) new URL(service.authUrl).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		String redirect = page.getHeaderField("Location");
		page.disconnect();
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
}
