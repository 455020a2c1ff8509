// Stand-in for Flickr (www.flickr.com REST API, up.flickr.com upload/replace, the OAuth 1.0a endpoints and the
// static photo and buddy-icon hosts), for runs and tests: Flickr can't be reached here. An in-process HTTP
// server on 127.0.0.1 (ephemeral port) that keeps its state in memory (Store) and answers what the app sends,
// in the shapes its parsers read. Sign-in is a plain stand-in: tokens go to whoever asks, signatures are not
// checked; the caller is told by its oauth_token. Not Flickr code: written from the app's callers.
//
//	FlickrStandIn flickr = new FlickrStandIn();
//	String base = flickr.start();            // http://127.0.0.1:PORT
//	String nsid = flickr.addUser("ann", "Ann Example");
//	String token = flickr.issueToken(nsid);  // or sign in through /services/oauth/*
//	...
//	flickr.stop();
package standin.flickr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.flickr.Store.Brand;
import standin.flickr.Store.Collection;
import standin.flickr.Store.Gallery;
import standin.flickr.Store.Group;
import standin.flickr.Store.Photo;
import standin.flickr.Store.PhotoSet;
import standin.flickr.Store.RequestToken;
import standin.flickr.Store.Topic;
import standin.flickr.Store.User;

public class FlickrStandIn {

	private static final Pattern PHOTO_FILE = Pattern.compile("/\\d+/(\\d+)_([0-9a-f]+)(?:_([a-z]))?\\.(\\w+)");
	private static final Pattern VIDEO_FILE = Pattern.compile("/photos/[^/]+/(\\d+)/play/orig/([0-9a-f]+)");
	private static final Pattern ICON_FILE = Pattern.compile("(?:/\\d+)?/buddyicons/([^/]+?)(?:_[a-z])?\\.jpg");
	private static final Pattern DEFAULT_ICON = Pattern.compile("/images/(collection_default_[ls]|buddyicon)\\.gif");

	private final Store store = new Store();
	private HttpServer server;
	private ExecutorService executor;
	private String base;

	/** Starts the server on 127.0.0.1 with a free port; returns its base URL (http://127.0.0.1:PORT). */
	public synchronized String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					route(exchange);
				} catch (RuntimeException x) {
					send(exchange, 500, "text/plain", String.valueOf(x).getBytes("UTF-8"));
				} finally {
					exchange.close();
				}
			}
		});
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		return base;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public String getBaseUrl() {
		return base;
	}

	// --- seeding: each returns the new id

	public String addUser(String username, String fullName) {
		synchronized (store) {
			return store.addUser(username, fullName).nsid;
		}
	}

	/** An access token for the user, as the OAuth exchange would give. */
	public String issueToken(String nsid) {
		synchronized (store) {
			return store.issueToken(nsid);
		}
	}

	public void setBuddyIcon(String nsidOrGroupId, byte[] jpeg) {
		synchronized (store) {
			User u = store.users.get(nsidOrGroupId);
			if (u != null) {
				u.icon = jpeg;
			} else {
				store.groups.get(nsidOrGroupId).icon = jpeg;
			}
		}
	}

	public String addPhoto(String owner, String title, byte[] bytes, boolean isPublic) {
		synchronized (store) {
			Photo p = store.addPhoto(owner, title, bytes);
			p.isPublic = isPublic;
			return p.id;
		}
	}

	public void addTags(String photoId, String tags) {
		synchronized (store) {
			Photo p = store.photos.get(photoId);
			for (String raw : Store.splitTags(tags)) {
				store.addTag(p, p.owner, raw);
			}
		}
	}

	public void setCamera(String photoId, String camera) {
		synchronized (store) {
			store.photos.get(photoId).camera = camera;
		}
	}

	public void setExif(String photoId, String tag, String value) {
		synchronized (store) {
			store.photos.get(photoId).exif.put(tag, value);
		}
	}

	public String addPhotoset(String owner, String title, String description, String... photoIds) {
		synchronized (store) {
			PhotoSet s = new PhotoSet();
			s.id = "72157" + store.newId();
			s.owner = owner;
			s.title = title;
			s.description = description == null ? "" : description;
			for (String id : photoIds) {
				s.photos.add(id);
			}
			s.primary = photoIds[0];
			store.sets.put(s.id, s);
			return s.id;
		}
	}

	/** A collection holding sets; parentId (or null) nests it in another collection. */
	public String addCollection(String owner, String parentId, String title, String description, String... setIds) {
		synchronized (store) {
			Collection c = new Collection();
			c.id = store.newId() + "-72157" + store.newId();
			c.owner = owner;
			c.parent = parentId;
			c.title = title;
			c.description = description == null ? "" : description;
			for (String id : setIds) {
				c.sets.add(id);
			}
			store.collections.put(c.id, c);
			return c.id;
		}
	}

	public void addContact(String nsid, String contactNsid, boolean friend, boolean family) {
		synchronized (store) {
			store.users.get(nsid).contacts.put(contactNsid, new boolean[] { friend, family });
		}
	}

	public void addFavorite(String nsid, String photoId) {
		synchronized (store) {
			store.users.get(nsid).favorites.put(photoId, Store.now());
		}
	}

	/** A group made by adminNsid; privacy is Flickr's: 1 private, 2 invite-only public, 3 open public. */
	public String addGroup(String adminNsid, String name, String description, int privacy) {
		synchronized (store) {
			Group g = new Group();
			g.nsid = store.newId() + "@N20";
			g.name = name;
			g.description = description == null ? "" : description;
			g.privacy = privacy;
			g.members.put(adminNsid, 4);
			store.groups.put(g.nsid, g);
			return g.nsid;
		}
	}

	public void setGroupRules(String groupId, String rules) {
		synchronized (store) {
			store.groups.get(groupId).rules = rules;
		}
	}

	/** memberType is Flickr's: 2 member, 3 moderator, 4 admin. */
	public void addGroupMember(String groupId, String nsid, int memberType) {
		synchronized (store) {
			store.groups.get(groupId).members.put(nsid, memberType);
		}
	}

	public void addToPool(String groupId, String photoId) {
		synchronized (store) {
			store.groups.get(groupId).pool.put(photoId, Store.now());
		}
	}

	public String addTopic(String groupId, String author, String subject, String message) {
		synchronized (store) {
			Topic t = new Topic();
			t.id = store.newId();
			t.groupId = groupId;
			t.author = author;
			t.subject = subject;
			t.message = message;
			store.topics.put(t.id, t);
			store.groups.get(groupId).topics.add(t.id);
			return t.id;
		}
	}

	public String addGallery(String owner, String title, String description, String... photoIds) {
		synchronized (store) {
			Gallery g = new Gallery();
			g.id = store.newId();
			g.owner = owner;
			g.title = title;
			g.description = description == null ? "" : description;
			for (String id : photoIds) {
				g.photos.put(id, null);
			}
			g.primary = photoIds.length == 0 ? null : photoIds[0];
			store.galleries.put(g.id, g);
			return g.id;
		}
	}

	/** A camera model under its brand (the brand is made on first use); returns the brand id. */
	public String addCamera(String brandName, String modelName, String megapixels, String lcdScreenSize, String memoryType) {
		synchronized (store) {
			String id = brandName.toLowerCase().replaceAll("[^a-z0-9]+", "_");
			Brand b = store.brands.get(id);
			if (b == null) {
				b = new Brand();
				b.id = id;
				b.name = brandName;
				store.brands.put(id, b);
			}
			String modelId = modelName.toLowerCase().replaceAll("[^a-z0-9]+", "_");
			b.models.add(new String[] { modelId, modelName, megapixels, lcdScreenSize, memoryType });
			return id;
		}
	}

	// --- looking at the state (for tests)

	public boolean hasPhoto(String photoId) {
		synchronized (store) {
			return store.photos.containsKey(photoId);
		}
	}

	public byte[] photoBytes(String photoId) {
		synchronized (store) {
			Photo p = store.photos.get(photoId);
			return p == null ? null : p.bytes;
		}
	}

	/** The message of the user's pending request to join the group, or null. */
	public String joinRequest(String groupId, String nsid) {
		synchronized (store) {
			return store.groups.get(groupId).requests.get(nsid);
		}
	}

	// --- HTTP

	private void route(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/") && path.length() > 1) {
			path = path.substring(0, path.length() - 1);
		}
		if (path.equals("/services/rest")) {
			rest(ex);
		} else if (path.equals("/services/upload") || path.equals("/services/replace")) {
			upload(ex, path.endsWith("replace"));
		} else if (path.equals("/services/oauth/request_token")) {
			requestToken(ex);
		} else if (path.equals("/services/oauth/authorize")) {
			authorize(ex);
		} else if (path.equals("/services/oauth/access_token")) {
			accessToken(ex);
		} else {
			file(ex, path);
		}
	}

	private void rest(HttpExchange ex) throws IOException {
		Map<String, String> params = params(ex);
		String reply;
		try {
			synchronized (store) {
				String token = params.get("oauth_token");
				User caller = store.userByToken(token);
				JSONObject json;
				if (token != null && caller == null) {
					json = Rest.o("stat", "fail", "code", 98, "message", "Invalid auth token");
				} else if (token == null && params.get("api_key") == null && params.get("oauth_consumer_key") == null) {
					json = Rest.o("stat", "fail", "code", 100, "message", "Invalid API Key (Key not found)");
				} else if (!"json".equals(params.get("format"))) {
					json = Rest.o("stat", "fail", "code", 111, "message", "Format \"" + params.get("format") + "\" not found");
				} else {
					json = new Rest(store, base).call(params, caller);
				}
				reply = json.toString();
			}
		} catch (JSONException x) {
			throw new IllegalStateException(x);
		}
		if (!"1".equals(params.get("nojsoncallback"))) {
			reply = "jsonFlickrApi(" + reply + ")";
		}
		send(ex, 200, "application/json; charset=utf-8", reply.getBytes("UTF-8"));
	}

	/** /services/upload and /services/replace: a multipart POST whose closing boundary may be missing. */
	private void upload(HttpExchange ex, boolean replace) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		query(ex.getRequestURI().getRawQuery(), params);
		authorization(ex, params);
		Map<String, String> fileNames = new HashMap<String, String>();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(readAll(ex.getRequestBody()), boundary(type), params, files, fileNames);
		}
		String xml;
		synchronized (store) {
			User caller = store.userByToken(params.get("oauth_token"));
			byte[] data = files.get("photo");
			Photo p = replace ? store.photos.get(String.valueOf(params.get("photo_id"))) : null;
			if (caller == null) {
				xml = uploadError(98, "Invalid auth token");
			} else if (data == null) {
				xml = uploadError(2, "No photo specified");
			} else if (data.length == 0) {
				xml = uploadError(4, "Filesize was zero");
			} else if (!store.isMedia(fileNames.get("photo") != null ? fileNames.get("photo") : params.get("filename"), data)) {
				xml = uploadError(5, "Filetype was not recognised");
			} else if (replace && (p == null || !p.owner.equals(caller.nsid))) {
				xml = uploadError(1, "Photo not found");
			} else if (replace) {
				store.setBytes(p, fileNames.get("photo"), data);
				p.lastUpdate = Store.now();
				xml = "<photoid secret=\"" + p.secret + "\" originalsecret=\"" + p.originalSecret + "\">" + p.id + "</photoid>";
			} else {
				String fileName = fileNames.get("photo") != null ? fileNames.get("photo") : params.get("filename");
				p = store.addPhoto(caller.nsid, fileName, data);
				p.title = params.containsKey("title") ? params.get("title") : p.title;
				p.description = params.containsKey("description") ? params.get("description") : "";
				p.isPublic = flag(params, "is_public", true);
				p.isFriend = flag(params, "is_friend", false);
				p.isFamily = flag(params, "is_family", false);
				p.hidden = "2".equals(params.get("hidden")) ? 2 : 1;
				if (params.get("safety_level") != null) {
					p.safetyLevel = Integer.parseInt(params.get("safety_level"));
				}
				if (params.get("tags") != null) {
					for (String raw : Store.splitTags(params.get("tags"))) {
						store.addTag(p, caller.nsid, raw);
					}
				}
				xml = "<photoid>" + p.id + "</photoid>";
			}
		}
		String body = xml.startsWith("<err") ? "<rsp stat=\"fail\">\n\t" + xml + "\n</rsp>\n" : "<rsp stat=\"ok\">\n" + xml + "\n</rsp>\n";
		send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" + body).getBytes("UTF-8"));
	}

	private static boolean flag(Map<String, String> params, String key, boolean def) {
		String value = params.get(key);
		return value == null ? def : Rest.flag(value);
	}

	private static String uploadError(int code, String message) {
		return "<err code=\"" + code + "\" msg=\"" + message + "\" />";
	}

	private static String boundary(String contentType) {
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				String b = part.substring("boundary=".length());
				return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
			}
		}
		return null;
	}

	/** Splits a multipart body into fields and files; a body that stops after its last part (no "--boundary--") is fine. */
	static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files,
		Map<String, String> fileNames) throws UnsupportedEncodingException {
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;	// the closing boundary, when there is one
			}
			start = skipLineEnd(body, start);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			if (headersEnd < 0) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, "UTF-8");
			int dataStart = headersEnd + 4;
			int next = indexOf(body, ("\r\n--" + boundary).getBytes("ISO-8859-1"), dataStart);
			int dataEnd = next < 0 ? body.length : next;
			String name = headerParam(headers, "name");
			String fileName = headerParam(headers, "filename");
			if (name != null) {
				byte[] data = new byte[dataEnd - dataStart];
				System.arraycopy(body, dataStart, data, 0, data.length);
				if (fileName != null) {
					files.put(name, data);
					fileNames.put(name, fileName);
				} else {
					fields.put(name, new String(data, "UTF-8"));
				}
			}
			pos = next < 0 ? -1 : next + 2;
		}
	}

	private static int skipLineEnd(byte[] body, int i) {
		if (i < body.length && body[i] == '\r') {
			i++;
		}
		if (i < body.length && body[i] == '\n') {
			i++;
		}
		return i;
	}

	private static String headerParam(String headers, String key) {
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// --- OAuth 1.0a (no signature checks)

	private void requestToken(HttpExchange ex) throws IOException {
		Map<String, String> params = params(ex);
		RequestToken t = new RequestToken();
		synchronized (store) {
			t.token = store.newId() + "-" + store.newSecret();
			t.secret = store.newSecret();
			t.callback = params.containsKey("oauth_callback") ? params.get("oauth_callback") : "oob";
			store.requestTokens.put(t.token, t);
		}
		sendForm(ex, 200, "oauth_callback_confirmed=true&oauth_token=" + enc(t.token) + "&oauth_token_secret=" + enc(t.secret));
	}

	/** The sign-in page: grants the request token to the user named by "username" (else the first user, made if none). */
	private void authorize(HttpExchange ex) throws IOException {
		Map<String, String> params = params(ex);
		RequestToken t;
		synchronized (store) {
			t = store.requestTokens.get(params.get("oauth_token"));
			if (t != null) {
				User u = store.findUser(params.get("username"));
				if (u == null) {
					u = store.users.isEmpty() ? store.addUser("standin", "Stand-in User") : store.users.values().iterator().next();
				}
				t.nsid = u.nsid;
				t.verifier = store.newSecret();
			}
		}
		if (t == null) {
			sendForm(ex, 401, "oauth_problem=token_rejected");
		} else if (t.callback.equals("oob")) {
			send(ex, 200, "text/html; charset=utf-8", ("<html><body>Verifier: " + t.verifier + "</body></html>").getBytes("UTF-8"));
		} else {
			String url = t.callback + (t.callback.contains("?") ? "&" : "?") + "oauth_token=" + enc(t.token) + "&oauth_verifier="
				+ enc(t.verifier);
			ex.getResponseHeaders().set("Location", url);
			send(ex, 302, "text/html; charset=utf-8", ("<html><body><a href=\"" + url + "\">Continue</a></body></html>").getBytes("UTF-8"));
		}
	}

	private void accessToken(HttpExchange ex) throws IOException {
		Map<String, String> params = params(ex);
		String reply = null;
		synchronized (store) {
			RequestToken t = store.requestTokens.get(params.get("oauth_token"));
			if (t != null && t.verifier != null && t.verifier.equals(params.get("oauth_verifier"))) {
				store.requestTokens.remove(t.token);
				User u = store.users.get(t.nsid);
				String token = store.issueToken(u.nsid);
				reply = "fullname=" + enc(u.fullName) + "&oauth_token=" + enc(token) + "&oauth_token_secret="
					+ enc(store.tokenSecrets.get(token)) + "&user_nsid=" + enc(u.nsid) + "&username=" + enc(u.username);
			}
		}
		if (reply == null) {
			sendForm(ex, 401, "oauth_problem=token_rejected");
		} else {
			sendForm(ex, 200, reply);
		}
	}

	// --- files: photos (every size), videos, buddy icons

	private void file(HttpExchange ex, String path) throws IOException {
		byte[] data = null;
		String type = "image/jpeg";
		synchronized (store) {
			Matcher m;
			if ((m = PHOTO_FILE.matcher(path)).matches()) {
				Photo p = store.photos.get(m.group(1));
				String suffix = m.group(3) == null ? "" : m.group(3);
				String[] size = Store.sizeBySuffix(suffix);
				String secret = suffix.equals("o") ? (p == null ? null : p.originalSecret) : (p == null ? null : p.secret);
				if (size != null && m.group(2).equals(secret) && store.dimensions(p, size) != null) {
					data = store.sizeBytes(p, size);
					if (suffix.equals("o") || p.image == null) {
						type = store.isVideo(p) ? "video/" + p.originalFormat : "image/" + p.originalFormat.replace("jpg", "jpeg");
					}
				}
			} else if ((m = VIDEO_FILE.matcher(path)).matches()) {
				Photo p = store.photos.get(m.group(1));
				if (p != null && p.originalSecret.equals(m.group(2))) {
					data = p.bytes;
					type = "video/" + p.originalFormat;
				}
			} else if ((m = ICON_FILE.matcher(path)).matches()) {
				String id = m.group(1);
				User u = store.users.get(id);
				Group g = store.groups.get(id);
				data = u != null && u.icon != null ? u.icon : g != null && g.icon != null ? g.icon : Store.defaultIcon(id);
			} else if ((m = DEFAULT_ICON.matcher(path)).matches()) {
				data = Store.defaultIcon(m.group(1));
			}
		}
		if (data == null) {
			send(ex, 404, "text/plain", "Not found".getBytes("UTF-8"));
		} else {
			send(ex, 200, type, data);
		}
	}

	// --- plumbing

	/** Query string, form body and the OAuth Authorization header, merged. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		query(ex.getRequestURI().getRawQuery(), params);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = readAll(ex.getRequestBody());
		if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
			query(new String(body, "UTF-8"), params);
		}
		authorization(ex, params);
		return params;
	}

	private static void authorization(HttpExchange ex, Map<String, String> params) throws UnsupportedEncodingException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("OAuth ")) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(auth);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
			}
		}
	}

	private static void query(String query, Map<String, String> params) throws UnsupportedEncodingException {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[16 * 1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String enc(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}

	private static void sendForm(HttpExchange ex, int code, String body) throws IOException {
		send(ex, code, "application/x-www-form-urlencoded", body.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Starts a stand-in on its own and prints its base URL; it runs until the process ends. */
	public static void main(String[] args) throws IOException {
		System.out.println(new FlickrStandIn().start());
	}
}
