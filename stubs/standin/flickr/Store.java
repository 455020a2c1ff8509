// Stand-in for Flickr's server-side state (accounts, photos and their files, sets, collections, contacts,
// favourites, comments, tags, groups with pools/members/discussions, galleries, cameras), kept in memory
// for the stand-in server FlickrStandIn. Not Flickr code: written from what the app sends and reads.
package standin.flickr;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

class Store {

	static final String SERVER = "1";
	static final int FARM = 1;

	/** The photo sizes Flickr offers: extras key, file suffix, label, longest side (0 = original), square. */
	static final String[][] SIZES = {
		{ "sq", "s", "Square", "75", "1" },
		{ "q", "q", "Large Square", "150", "1" },
		{ "t", "t", "Thumbnail", "100", "0" },
		{ "s", "m", "Small", "240", "0" },
		{ "n", "n", "Small 320", "320", "0" },
		{ "m", "", "Medium", "500", "0" },
		{ "z", "z", "Medium 640", "640", "0" },
		{ "c", "c", "Medium 800", "800", "0" },
		{ "l", "b", "Large", "1024", "0" },
		{ "h", "h", "Large 1600", "1600", "0" },
		{ "k", "k", "Large 2048", "2048", "0" },
		{ "o", "o", "Original", "0", "0" },
	};

	private static final Pattern MACHINE_TAG = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*):([A-Za-z_][A-Za-z0-9_]*)=(.+)");
	private static final String[] VIDEO_FORMATS = { "mp4", "mov", "avi", "3gp", "m4v", "mkv", "webm", "mpg", "mpeg", "wmv" };
	private static final String[] PHOTO_FORMATS = { "jpg", "jpeg", "png", "gif", "bmp", "tif", "tiff", "webp", "heic" };

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> accessTokens = new HashMap<String, String>();	// token -> nsid
	final Map<String, String> tokenSecrets = new HashMap<String, String>();
	final Map<String, RequestToken> requestTokens = new HashMap<String, RequestToken>();
	final Map<String, Photo> photos = new LinkedHashMap<String, Photo>();
	final Map<String, PhotoSet> sets = new LinkedHashMap<String, PhotoSet>();
	final Map<String, Collection> collections = new LinkedHashMap<String, Collection>();
	final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final Map<String, Gallery> galleries = new LinkedHashMap<String, Gallery>();
	final Map<String, Brand> brands = new LinkedHashMap<String, Brand>();
	private final Random random = new Random();
	private long nextId = 1000;

	static class User {
		String nsid, username, fullName, location = "", description = "";
		byte[] icon;
		long joined = now();
		/** contact nsid -> {friend, family} */
		final Map<String, boolean[]> contacts = new LinkedHashMap<String, boolean[]>();
		/** photo id -> date faved */
		final Map<String, Long> favorites = new LinkedHashMap<String, Long>();
	}

	static class RequestToken {
		String token, secret, callback, verifier, nsid;
	}

	static class Photo {
		String id, owner, secret, originalSecret, originalFormat = "jpg", media = "photo";
		String title = "", description = "", camera;
		byte[] bytes;
		int width, height, rotation, safetyLevel = 1, hidden = 1, views;
		boolean isPublic, isFriend, isFamily;
		long dateUploaded, lastUpdate, dateTaken;
		final List<Tag> tags = new ArrayList<Tag>();
		final List<Comment> comments = new ArrayList<Comment>();
		/** person nsid -> added by nsid */
		final Map<String, String> people = new LinkedHashMap<String, String>();
		final Map<String, byte[]> scaled = new HashMap<String, byte[]>();
		/** EXIF tag -> value */
		final Map<String, String> exif = new LinkedHashMap<String, String>();
		BufferedImage image;
	}

	static class Tag {
		String id, author, raw, clean;
		boolean machine;
	}

	static class Comment {
		String id, author, text;
		long date;
	}

	static class PhotoSet {
		String id, owner, title, description = "", primary;
		final List<String> photos = new ArrayList<String>();
		long created = now(), updated = created;
		int views;
	}

	static class Collection {
		String id, owner, parent, title, description = "";
		final List<String> sets = new ArrayList<String>();
		long created = now();
	}

	static class Group {
		String nsid, name, description = "", rules = "", lang = "en-us";
		/** 1 private, 2 invite-only public, 3 open public (Flickr's codes) */
		int privacy = 3;
		boolean eighteenPlus;
		byte[] icon;
		/** nsid -> member type: 2 member, 3 moderator, 4 admin */
		final Map<String, Integer> members = new LinkedHashMap<String, Integer>();
		/** nsid -> message */
		final Map<String, String> requests = new LinkedHashMap<String, String>();
		/** photo id -> {date added} */
		final Map<String, Long> pool = new LinkedHashMap<String, Long>();
		final List<String> topics = new ArrayList<String>();
	}

	static class Topic {
		String id, groupId, subject, author, message;
		long created = now(), lastPost = created;
		boolean sticky, locked;
		final List<Reply> replies = new ArrayList<Reply>();
	}

	static class Reply {
		String id, author, message;
		long created = now(), edited;
	}

	static class Gallery {
		String id, owner, title, description = "", primary;
		/** photo id -> comment */
		final Map<String, String> photos = new LinkedHashMap<String, String>();
		long created = now(), updated = created;
		int views;
	}

	static class Brand {
		String id, name;
		final List<String[]> models = new ArrayList<String[]>();	// {id, name, megapixels, lcd, memory}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	synchronized String newId() {
		return Long.toString(++nextId);
	}

	String newSecret() {
		return String.format("%010x", random.nextLong() & 0xffffffffffL);
	}

	// --- users and tokens

	User addUser(String username, String fullName) {
		User u = new User();
		u.nsid = newId() + "@N00";
		u.username = username;
		u.fullName = fullName == null ? username : fullName;
		users.put(u.nsid, u);
		return u;
	}

	String issueToken(String nsid) {
		String token = newId() + "-" + newSecret();
		accessTokens.put(token, nsid);
		tokenSecrets.put(token, newSecret());
		return token;
	}

	User userByToken(String token) {
		String nsid = token == null ? null : accessTokens.get(token);
		return nsid == null ? null : users.get(nsid);
	}

	User findUser(String idOrName) {
		if (idOrName == null) {
			return null;
		}
		User u = users.get(idOrName);
		if (u == null) {
			for (User one : users.values()) {
				if (idOrName.equals(one.username)) {
					return one;
				}
			}
		}
		return u;
	}

	// --- photos

	Photo addPhoto(String owner, String fileName, byte[] bytes) {
		Photo p = new Photo();
		p.id = newId();
		p.owner = owner;
		p.dateUploaded = now();
		p.dateTaken = p.dateUploaded;
		p.lastUpdate = p.dateUploaded;
		p.title = fileName == null ? "" : fileName;
		setBytes(p, fileName, bytes);
		photos.put(p.id, p);
		return p;
	}

	/** Stores new file bytes, works out format, media and size, and gives the photo new secrets. */
	void setBytes(Photo p, String fileName, byte[] bytes) {
		p.bytes = bytes;
		p.secret = newSecret();
		p.originalSecret = newSecret();
		p.scaled.clear();
		p.image = null;
		p.width = 0;
		p.height = 0;
		String format = decode(p);
		if (format == null) {
			String ext = extension(fileName);
			format = ext == null ? "jpg" : ext;
		}
		p.originalFormat = format;
		p.media = contains(VIDEO_FORMATS, format) ? "video" : "photo";
		if (isVideo(p)) {
			videoSize(p);
		}
	}

	/** A video's frame size, from the first MP4/MOV track header (tkhd) with a picture; 0x0 when it has none. */
	private static void videoSize(Photo p) {
		ByteBuffer in = ByteBuffer.wrap(p.bytes);
		for (int i = 4; i + 5 <= p.bytes.length && p.width == 0; i++) {
			if (p.bytes[i] == 't' && p.bytes[i + 1] == 'k' && p.bytes[i + 2] == 'h' && p.bytes[i + 3] == 'd') {
				// width and height (16.16) follow the times, the ids, the volume and the matrix
				int at = i + 4 + (p.bytes[i + 4] == 1 ? 88 : 76);
				if (at + 8 <= p.bytes.length) {
					p.width = in.getInt(at) >>> 16;
					p.height = in.getInt(at + 4) >>> 16;
				}
			}
		}
	}

	/** Whether Flickr takes the upload: an image it can read, or a photo or video by its file name. */
	boolean isMedia(String fileName, byte[] bytes) {
		Photo probe = new Photo();
		probe.bytes = bytes;
		String ext = extension(fileName);
		return decode(probe) != null || ext != null && (contains(PHOTO_FORMATS, ext) || contains(VIDEO_FORMATS, ext));
	}

	private static String decode(Photo p) {
		try {
			ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(p.bytes));
			if (in == null) {
				return null;
			}
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext()) {
				return null;
			}
			ImageReader reader = readers.next();
			String format = reader.getFormatName().toLowerCase(Locale.US);
			reader.setInput(in);
			p.image = reader.read(0);
			reader.dispose();
			p.width = p.image.getWidth();
			p.height = p.image.getHeight();
			return format.equals("jpeg") ? "jpg" : format;
		} catch (IOException x) {
			return null;
		} catch (RuntimeException x) {
			return null;
		}
	}

	private static String extension(String fileName) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? null : fileName.substring(dot + 1).toLowerCase(Locale.US);
	}

	static boolean contains(String[] items, String item) {
		for (String one : items) {
			if (one.equals(item)) {
				return true;
			}
		}
		return false;
	}

	boolean isVideo(Photo p) {
		return "video".equals(p.media);
	}

	/** Whether the caller (null = anonymous) may see the photo. */
	boolean canSee(User caller, Photo p) {
		if (p.isPublic || caller != null && caller.nsid.equals(p.owner)) {
			return true;
		}
		if (caller == null) {
			return false;
		}
		User owner = users.get(p.owner);
		boolean[] rel = owner == null ? null : owner.contacts.get(caller.nsid);
		return rel != null && (rel[0] && p.isFriend || rel[1] && p.isFamily);
	}

	/** Removes a photo from everything that holds it; sets left empty are deleted, as Flickr does. */
	void deletePhoto(Photo p) {
		photos.remove(p.id);
		for (Iterator<PhotoSet> it = sets.values().iterator(); it.hasNext();) {
			PhotoSet s = it.next();
			if (s.photos.remove(p.id)) {
				s.updated = now();
				if (s.photos.isEmpty()) {
					it.remove();
					removeSetFromCollections(s.id);
				} else if (p.id.equals(s.primary)) {
					s.primary = s.photos.get(0);
				}
			}
		}
		for (Group g : groups.values()) {
			g.pool.remove(p.id);
		}
		for (Gallery g : galleries.values()) {
			if (g.photos.remove(p.id) != null && p.id.equals(g.primary)) {
				g.primary = g.photos.isEmpty() ? null : g.photos.keySet().iterator().next();
			}
		}
		for (User u : users.values()) {
			u.favorites.remove(p.id);
		}
	}

	void removeSetFromCollections(String setId) {
		for (Collection c : collections.values()) {
			c.sets.remove(setId);
		}
	}

	// --- tags

	/** Splits a Flickr tag string: spaces or commas separate tags, double quotes keep words together. */
	static List<String> splitTags(String s) {
		List<String> result = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (!quoted && (c == ' ' || c == ',')) {
				addTag(result, sb);
			} else {
				sb.append(c);
			}
		}
		addTag(result, sb);
		return result;
	}

	private static void addTag(List<String> result, StringBuilder sb) {
		String tag = sb.toString().trim();
		if (tag.length() > 0 && !result.contains(tag)) {
			result.add(tag);
		}
		sb.setLength(0);
	}

	Tag addTag(Photo p, String author, String raw) {
		Tag t = new Tag();
		Matcher m = MACHINE_TAG.matcher(raw);
		t.machine = m.matches();
		if (t.machine) {
			t.clean = strip(m.group(1)) + ":" + strip(m.group(2)) + "=" + m.group(3).toLowerCase(Locale.US);
		} else {
			t.clean = strip(raw);
		}
		for (Tag one : p.tags) {
			if (one.clean.equals(t.clean)) {
				return one;
			}
		}
		t.raw = raw;
		t.author = author;
		t.id = p.id + "-" + newId();
		p.tags.add(t);
		return t;
	}

	private static String strip(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}

	static String joinTags(Photo p, boolean machine) {
		StringBuilder sb = new StringBuilder();
		for (Tag t : p.tags) {
			if (t.machine == machine || !machine) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(t.clean);
			}
		}
		return sb.toString();
	}

	// --- files

	/** The size row for an extras key ("sq", "o" ...), or null. */
	static String[] sizeByKey(String key) {
		for (String[] s : SIZES) {
			if (s[0].equals(key)) {
				return s;
			}
		}
		return null;
	}

	static String[] sizeBySuffix(String suffix) {
		for (String[] s : SIZES) {
			if (s[1].equals(suffix)) {
				return s;
			}
		}
		return null;
	}

	/** Width and height of a size, or null when the photo has no such size. */
	int[] dimensions(Photo p, String[] size) {
		int max = Integer.parseInt(size[3]);
		if (max == 0) {
			return new int[] { p.width, p.height };
		}
		if (p.image == null) {
			return null;
		}
		if (size[4].equals("1")) {
			return new int[] { max, max };
		}
		int longest = Math.max(p.width, p.height);
		if (longest < max) {
			return null;
		}
		return new int[] { Math.max(1, p.width * max / longest), Math.max(1, p.height * max / longest) };
	}

	/** The bytes of a size: the stored file for the original, else a JPEG scaled from it. */
	byte[] sizeBytes(Photo p, String[] size) {
		if (size[0].equals("o") || p.image == null) {
			return p.bytes;
		}
		byte[] data = p.scaled.get(size[0]);
		if (data == null) {
			int[] dim = dimensions(p, size);
			if (dim == null) {
				return null;
			}
			BufferedImage out = new BufferedImage(dim[0], dim[1], BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			if (size[4].equals("1")) {
				int side = Math.min(p.width, p.height);
				int x = (p.width - side) / 2;
				int y = (p.height - side) / 2;
				g.drawImage(p.image, 0, 0, dim[0], dim[1], x, y, x + side, y + side, Color.WHITE, null);
			} else {
				g.drawImage(p.image, 0, 0, dim[0], dim[1], Color.WHITE, null);
			}
			g.dispose();
			data = encode(out, "jpg");
			p.scaled.put(size[0], data);
		}
		return data;
	}

	/** A plain square icon whose colour comes from the owner's id (Flickr's default buddy icon stands here). */
	static byte[] defaultIcon(String id) {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x808080 | (id == null ? 0 : id.hashCode()) & 0x7f7f7f));
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		return encode(img, "jpg");
	}

	private static byte[] encode(BufferedImage img, String format) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, format, out);
			return out.toByteArray();
		} catch (IOException x) {
			throw new IllegalStateException(x);
		}
	}

	// --- groups

	boolean isMember(Group g, User u) {
		return u != null && g.members.containsKey(u.nsid);
	}

	int memberType(Group g, User u) {
		Integer t = u == null ? null : g.members.get(u.nsid);
		return t == null ? 0 : t;
	}

	static String roleName(int type) {
		return type == 4 ? "admin" : type == 3 ? "moderator" : "member";
	}

	Set<String> groupsOf(String nsid) {
		Set<String> result = new LinkedHashSet<String>();
		for (Group g : groups.values()) {
			if (g.members.containsKey(nsid)) {
				result.add(g.nsid);
			}
		}
		return result;
	}
}
