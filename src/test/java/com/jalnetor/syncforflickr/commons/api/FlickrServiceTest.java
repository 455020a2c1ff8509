package com.jalnetor.syncforflickr.commons.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FlickrService against a local endpoint: signing, a list reply, an error reply (98) and an upload. */
@RunWith(RobolectricTestRunner.class)
public class FlickrServiceTest {
	private HttpServer server;
	private String lastRequest;
	private String baseUrl;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		FlickrUser user = new FlickrUser();
		user.oauthToken = "token";
		user.oauthTokenSecret = "tokensecret";
		FlickrRequest.setAccessToken(user);
	}

	@After
	public void tearDown() {
		server.stop(0);
		FlickrHosts.baseUrl = baseUrl;
		FlickrRequest.setAccessToken(null);
		AppState.syncPaused = false;
	}

	private void answer(HttpExchange x) throws java.io.IOException {
		String query = x.getRequestURI().getRawQuery();
		String body = read(x.getRequestBody());
		lastRequest = x.getRequestMethod() + " " + x.getRequestURI().getPath() + "?" + query + " " + body;
		String reply;
		if (x.getRequestURI().getPath().equals("/services/upload"))
			reply = "<rsp stat=\"ok\"><photoid>555</photoid></rsp>";
		else if (lastRequest.contains("flickr.photosets.getList"))
			reply = "{\"photosets\":{\"page\":1,\"pages\":3,\"photoset\":[{\"id\":\"1\"},{\"id\":\"2\"}]},\"stat\":\"ok\"}";
		else
			reply = "{\"stat\":\"fail\",\"code\":98,\"message\":\"Invalid auth token\"}";
		byte[] bytes = reply.getBytes("UTF-8");
		x.sendResponseHeaders(200, bytes.length);
		OutputStream out = x.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toString("UTF-8");
	}

	private FlickrService service() {
		return new FlickrService() {
			@Override
			protected int perPage() {
				return 50;
			}
		};
	}

	@Test
	public void signsSendsAndParsesAList() {
		FlickrService api = service();
		List<JSONObject> sets = api.getAlbumList(null, 1);
		assertEquals(2, sets.size());
		assertEquals("2", sets.get(1).optString("id"));
		assertEquals(3, api.getStatus());
		assertTrue(lastRequest, lastRequest.startsWith("POST /services/rest/"));
		assertTrue(lastRequest, lastRequest.contains("oauth_signature="));
		assertTrue(lastRequest, lastRequest.contains("oauth_consumer_key=key"));
		assertTrue(lastRequest, lastRequest.contains("per_page=50"));
	}

	@Test
	public void errorCode98PausesSync() {
		FlickrService api = service();
		assertFalse(api.deletePhoto("7"));
		assertEquals("98", api.getError().code);
		assertTrue(AppState.syncPaused);
	}

	@Test
	public void uploadReturnsThePhotoId() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		String id = service().uploadFile(Privacy.familyOnly, file);
		assertNotNull(lastRequest);
		assertEquals("555", id);
		assertTrue(lastRequest, lastRequest.startsWith("POST /services/upload"));
		assertTrue(lastRequest, lastRequest.contains("is_family"));
		file.delete();
	}
}
