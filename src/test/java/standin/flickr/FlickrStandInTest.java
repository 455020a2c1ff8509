package standin.flickr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the Flickr stand-in with plain HTTP, the way the app's FlickrService talks to Flickr. */
public class FlickrStandInTest {

	// The app's MultipartBodyBuilder: this boundary in the header, "--" + it between parts, no closing "--boundary--".
	private static final String BOUNDARY = "---------------------------7d273f7a0d3";

	private FlickrStandIn flickr;
	private String base;
	private String token;

	@Before
	public void setUp() throws IOException {
		flickr = new FlickrStandIn();
		base = flickr.start();
		String nsid = flickr.addUser("ann", "Ann Example");
		token = flickr.issueToken(nsid);
	}

	@After
	public void tearDown() {
		flickr.stop();
	}

	@Test
	public void uploadAlbumListDelete() throws Exception {
		byte[] jpeg = jpeg(320, 200);
		String photoId = upload(jpeg, "IMG_0001.jpg");
		assertNotNull(photoId);
		assertArrayEquals(jpeg, flickr.photoBytes(photoId));

		JSONObject created = rest("flickr.photosets.create", "title", "Holidays", "description", "Summer", "primary_photo_id", photoId);
		assertEquals("ok", created.getString("stat"));
		String setId = created.getJSONObject("photoset").getString("id");

		JSONObject list = rest("flickr.photosets.getList");
		JSONArray sets = list.getJSONObject("photosets").getJSONArray("photoset");
		assertEquals(1, sets.length());
		assertEquals(setId, sets.getJSONObject(0).getString("id"));
		assertEquals("Holidays", sets.getJSONObject(0).getJSONObject("title").getString("_content"));
		assertEquals(1, sets.getJSONObject(0).getInt("photos"));
		assertEquals(photoId, sets.getJSONObject(0).getString("primary"));

		JSONObject photos = rest("flickr.photosets.getPhotos", "photoset_id", setId, "extras", "url_o,url_sq,original_format,media");
		JSONObject photoset = photos.getJSONObject("photoset");
		assertEquals(1, photoset.getInt("total"));
		assertEquals(1, photoset.getInt("pages"));
		JSONObject item = photoset.getJSONArray("photo").getJSONObject(0);
		assertEquals(photoId, item.getString("id"));
		assertEquals("IMG_0001.jpg", item.getString("title"));
		assertEquals("jpg", item.getString("originalformat"));
		assertEquals("photo", item.getString("media"));
		assertEquals(320, item.getInt("width_o"));
		assertArrayEquals(jpeg, get(item.getString("url_o")));
		BufferedImage square = ImageIO.read(new ByteArrayInputStream(get(item.getString("url_sq"))));
		assertEquals(75, square.getWidth());
		assertEquals(75, square.getHeight());

		JSONObject deleted = rest("flickr.photos.delete", "photo_id", photoId);
		assertEquals("ok", deleted.getString("stat"));
		assertFalse(flickr.hasPhoto(photoId));
		assertEquals(404, status(item.getString("url_o")));
		// Flickr drops a set once its last photo is gone.
		assertEquals(0, rest("flickr.photosets.getList").getJSONObject("photosets").getJSONArray("photoset").length());
		assertFail(rest("flickr.photosets.getPhotos", "photoset_id", setId), 1);
	}

	@Test
	public void missingParameterGetsFlickrError() throws Exception {
		String photoId = upload(jpeg(16, 16), "a.jpg");
		JSONObject reply = rest("flickr.photosets.create", "primary_photo_id", photoId);
		assertFail(reply, 1);
		assertTrue(reply.getString("message").length() > 0);
		assertFail(rest("flickr.photos.delete"), 1);
	}

	@Test
	public void signInGrantsToken() throws Exception {
		Map<String, String> request = form(post(base + "/services/oauth/request_token", null,
			"OAuth oauth_callback=\"syncforflickr%3A%2F%2Fcallback\", oauth_consumer_key=\"key\""));
		String requestToken = request.get("oauth_token");
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/services/oauth/authorize?perms=delete&oauth_token="
			+ URLEncoder.encode(requestToken, "UTF-8")).openConnection();
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String location = c.getHeaderField("Location");
		assertTrue(location, location.startsWith("syncforflickr://callback?"));
		Matcher m = Pattern.compile("oauth_verifier=([^&]+)").matcher(location);
		assertTrue(m.find());
		Map<String, String> access = form(post(base + "/services/oauth/access_token", null, "OAuth oauth_token=\""
			+ URLEncoder.encode(requestToken, "UTF-8") + "\", oauth_verifier=\"" + m.group(1) + "\""));
		assertEquals("Ann Example", access.get("fullname"));
		assertEquals("ann", access.get("username"));
		assertNotNull(access.get("oauth_token_secret"));
		token = access.get("oauth_token");
		assertEquals(access.get("user_nsid"), rest("flickr.test.login").getJSONObject("user").getString("id"));
	}

	@Test
	public void joiningGroups() throws Exception {
		String owner = flickr.addUser("bob", "Bob");
		String open = flickr.addGroup(owner, "Open group", "", 3);
		String closed = flickr.addGroup(owner, "Closed group", "", 2);
		assertEquals("ok", rest("flickr.groups.join", "group_id", open, "accept_rules", "true").getString("stat"));
		assertFail(rest("flickr.groups.join", "group_id", open, "accept_rules", "true"), 4);
		assertFail(rest("flickr.groups.join", "group_id", closed, "accept_rules", "true"), 5);
		assertEquals("ok", rest("flickr.groups.joinRequest", "group_id", closed, "message", "hi").getString("stat"));
		assertFail(rest("flickr.groups.joinRequest", "group_id", closed, "message", "hi"), 7);
		String photoId = upload(jpeg(16, 16), "b.jpg");
		assertEquals("ok", rest("flickr.groups.pools.add", "group_id", open, "photo_id", photoId).getString("stat"));
		assertFail(rest("flickr.groups.pools.add", "group_id", open, "photo_id", photoId), 3);
		assertEquals(photoId, rest("flickr.groups.pools.getPhotos", "group_id", open).getJSONObject("photos")
			.getJSONArray("photo").getJSONObject(0).getString("id"));
		assertEquals("ok", rest("flickr.groups.leave", "group_id", open, "delete_photos", "true").getString("stat"));
		assertFail(rest("flickr.groups.leave", "group_id", open), 3);
		assertEquals(0, rest("flickr.groups.pools.getPhotos", "group_id", open).getJSONObject("photos").getInt("total"));
	}

	// --- HTTP as the app sends it

	/** A multipart upload like MultipartBodyBuilder's: chunked, oauth_* in query and body, no closing boundary. */
	private String upload(byte[] data, String fileName) throws IOException {
		String query = "format=json&hidden=1&is_family=0&is_friend=0&is_public=1&oauth_token=" + URLEncoder.encode(token, "UTF-8")
			+ "&title=" + URLEncoder.encode(fileName, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/services/upload?" + query).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		c.setDoOutput(true);
		c.setChunkedStreamingMode(10 * 1024);
		OutputStream out = c.getOutputStream();
		write(out, "--" + BOUNDARY + "\r\n");
		for (String[] field : new String[][] { { "format", "json" }, { "hidden", "1" }, { "is_family", "0" },
			{ "is_friend", "0" }, { "is_public", "1" }, { "oauth_token", token } }) {
			write(out, "Content-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n" + field[1] + "\r\n--" + BOUNDARY + "\r\n");
		}
		write(out, "Content-Disposition: form-data; name=\"photo\"; filename=\"" + fileName + "\";\r\n");
		write(out, "Content-Type: image/jpeg\r\n\r\n");
		out.write(data);
		write(out, "\r\n--" + BOUNDARY + "\r\n");
		write(out, "Content-Disposition: form-data; name=\"title\"\r\n\r\n" + fileName + "\r\n--" + BOUNDARY + "\r\n");
		out.close();
		assertEquals(200, c.getResponseCode());
		String xml = new String(readAll(c.getInputStream()), "UTF-8");
		assertTrue(xml, xml.contains("<rsp stat=\"ok\">"));
		Matcher m = Pattern.compile("<photoid>(\\d+)</photoid>").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	/** A REST call: form body, oauth_token in the query string (the app signs with SignatureType.QueryString). */
	private JSONObject rest(String method, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("format=json&nojsoncallback=1&method=" + method);
		for (int i = 0; i < kv.length; i += 2) {
			body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		String url = base + "/services/rest/?oauth_consumer_key=key&oauth_token=" + URLEncoder.encode(token, "UTF-8");
		return new JSONObject(new String(post(url, body.toString(), null), "UTF-8"));
	}

	private static byte[] post(String url, String body, String authorization) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		if (authorization != null) {
			c.setRequestProperty("Authorization", authorization);
		}
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		write(out, body == null ? "" : body);
		out.close();
		assertEquals(200, c.getResponseCode());
		return readAll(c.getInputStream());
	}

	private static byte[] get(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		return readAll(c.getInputStream());
	}

	private static int status(String url) throws IOException {
		return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
	}

	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> result = new HashMap<String, String>();
		for (String pair : new String(body, "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return result;
	}

	private static void assertFail(JSONObject reply, int code) throws Exception {
		assertEquals(reply.toString(), "fail", reply.getString("stat"));
		assertEquals(reply.toString(), code, reply.getInt("code"));
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static byte[] jpeg(int width, int height) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLUE);
		g.fillOval(width / 4, height / 4, width / 2, height / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}
}
