// Stand-in for Flickr's REST API (/services/rest/, format=json): the flickr.* methods the app calls, each
// answered from the Store that earlier calls built, in Flickr's reply shapes and with its error codes.
// Not Flickr code: written from the app's callers and parsers.
package standin.flickr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.flickr.Store.Brand;
import standin.flickr.Store.Collection;
import standin.flickr.Store.Comment;
import standin.flickr.Store.Gallery;
import standin.flickr.Store.Group;
import standin.flickr.Store.Photo;
import standin.flickr.Store.PhotoSet;
import standin.flickr.Store.Reply;
import standin.flickr.Store.Tag;
import standin.flickr.Store.Topic;
import standin.flickr.Store.User;

class Rest {

	/** A Flickr error reply: {"stat":"fail","code":N,"message":"..."}. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final Store store;
	private final String base;
	private Map<String, String> p;
	private User me;

	Rest(Store store, String base) {
		this.store = store;
		this.base = base;
	}

	/** Runs one call. caller is the user of the OAuth token, or null. */
	JSONObject call(Map<String, String> params, User caller) throws JSONException {
		p = params;
		me = caller;
		JSONObject reply = new JSONObject();
		try {
			String method = p.get("method");
			if (method == null) {
				throw new Fail(112, "Method \"\" not found");
			}
			dispatch(method, reply);
			reply.put("stat", "ok");
		} catch (Fail f) {
			reply = new JSONObject();
			reply.put("stat", "fail");
			reply.put("code", f.code);
			reply.put("message", f.getMessage());
		}
		return reply;
	}

	private void dispatch(String m, JSONObject r) throws JSONException {
		if (m.equals("flickr.test.login")) {
			User u = login();
			r.put("user", o("id", u.nsid, "username", content(u.username)));
		} else if (m.equals("flickr.people.getInfo")) {
			peopleGetInfo(r);
		} else if (m.equals("flickr.people.getPhotos")) {
			User u = user("user_id", 2, "Unknown user");
			r.put("photos", photoPage(newest(photosOf(u.nsid)), null));
		} else if (m.equals("flickr.people.getGroups")) {
			User u = user("user_id", 1, "User not found");
			JSONArray a = new JSONArray();
			for (String id : store.groupsOf(u.nsid)) {
				a.put(groupItem(store.groups.get(id), u));
			}
			r.put("groups", o("group", a));
		} else if (m.startsWith("flickr.photosets.")) {
			photosets(m.substring("flickr.photosets.".length()), r);
		} else if (m.equals("flickr.collections.getTree")) {
			collectionsGetTree(r);
		} else if (m.startsWith("flickr.photos.comments.")) {
			comments(m.substring("flickr.photos.comments.".length()), r);
		} else if (m.startsWith("flickr.photos.people.")) {
			photoPeople(m.substring("flickr.photos.people.".length()), r);
		} else if (m.startsWith("flickr.photos.")) {
			photos(m.substring("flickr.photos.".length()), r);
		} else if (m.equals("flickr.tags.getListPhoto")) {
			Photo ph = photo(1);
			JSONArray a = new JSONArray();
			for (Tag t : ph.tags) {
				a.put(tagItem(t));
			}
			r.put("photo", o("id", ph.id, "tags", o("tag", a)));
		} else if (m.startsWith("flickr.favorites.")) {
			favorites(m.substring("flickr.favorites.".length()), r);
		} else if (m.equals("flickr.interestingness.getList")) {
			interestingness(r);
		} else if (m.equals("flickr.contacts.getList")) {
			contactsGetList(r);
		} else if (m.equals("flickr.contacts.add") || m.equals("flickr.contacts.remove")) {
			contactsEdit(m.equals("flickr.contacts.add"));
		} else if (m.startsWith("flickr.groups.discuss.")) {
			discuss(m.substring("flickr.groups.discuss.".length()), r);
		} else if (m.startsWith("flickr.groups.")) {
			groups(m.substring("flickr.groups.".length()), r);
		} else if (m.startsWith("flickr.galleries.")) {
			galleries(m.substring("flickr.galleries.".length()), r);
		} else if (m.equals("flickr.cameras.getBrands")) {
			JSONArray a = new JSONArray();
			for (Brand b : store.brands.values()) {
				a.put(o("id", b.id, "name", b.name));
			}
			r.put("brands", o("brand", a));
		} else if (m.equals("flickr.cameras.getBrandModels")) {
			camerasGetBrandModels(r);
		} else {
			throw new Fail(112, "Method \"" + m + "\" not found");
		}
	}

	// --- people

	private void peopleGetInfo(JSONObject r) throws JSONException {
		User u = user("user_id", 1, "User not found");
		List<Photo> own = photosOf(u.nsid);
		long first = 0;
		for (Photo ph : own) {
			first = first == 0 ? ph.dateUploaded : Math.min(first, ph.dateUploaded);
		}
		JSONObject person = o("id", u.nsid, "nsid", u.nsid, "ispro", 0, "iconserver", iconServer(u.icon),
			"iconfarm", iconFarm(u.icon), "path_alias", u.username,
			"username", content(u.username), "realname", content(u.fullName),
			"location", content(u.location), "description", content(u.description),
			"photosurl", content(base + "/photos/" + u.nsid + "/"),
			"profileurl", content(base + "/people/" + u.nsid + "/"));
		JSONObject ph = o("count", content(Integer.toString(own.size())));
		if (first != 0) {
			ph.put("firstdate", content(Long.toString(first)));
			ph.put("firstdatetaken", content(dateTime(first)));
		}
		person.put("photos", ph);
		r.put("person", person);
	}

	// --- photosets and collections

	private void photosets(String m, JSONObject r) throws JSONException {
		if (m.equals("getList")) {
			User u = user("user_id", 1, "User not found");
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (PhotoSet s : store.sets.values()) {
				if (s.owner.equals(u.nsid)) {
					items.add(setItem(s));
				}
			}
			JSONObject page = page(items, "photoset", 500);
			page.put("cancreate", 1);
			r.put("photosets", page);
		} else if (m.equals("getInfo")) {
			r.put("photoset", setItem(set(false)));
		} else if (m.equals("getPhotos")) {
			PhotoSet s = set(false);
			List<Photo> list = new ArrayList<Photo>();
			String media = opt("media", "all");
			for (String id : s.photos) {
				Photo ph = store.photos.get(id);
				if (store.canSee(me, ph) && (media.equals("all") || media.equals(ph.media + "s"))) {
					list.add(ph);
				}
			}
			JSONObject page = photoPage(list, s.primary);
			page.put("id", s.id);
			page.put("primary", s.primary);
			page.put("owner", s.owner);
			page.put("ownername", store.users.get(s.owner).username);
			page.put("title", s.title);
			r.put("photoset", page);
		} else if (m.equals("create")) {
			User u = login();
			String title = need("title", 1, "No title specified");
			Photo ph = ownPhoto("primary_photo_id", 2);
			PhotoSet s = new PhotoSet();
			s.id = "72157" + store.newId();
			s.owner = u.nsid;
			s.title = title;
			s.description = opt("description", "");
			s.primary = ph.id;
			s.photos.add(ph.id);
			store.sets.put(s.id, s);
			r.put("photoset", o("id", s.id, "url", base + "/photos/" + u.nsid + "/sets/" + s.id + "/"));
		} else if (m.equals("addPhoto")) {
			PhotoSet s = set(true);
			Photo ph = ownPhoto("photo_id", 2);
			if (s.photos.contains(ph.id)) {
				throw new Fail(3, "Photo already in set");
			}
			s.photos.add(ph.id);
			s.updated = Store.now();
		} else if (m.equals("removePhoto") || m.equals("removePhotos")) {
			PhotoSet s = set(true);
			String ids = m.equals("removePhoto") ? need("photo_id", 2, "Photo not found") : need("photo_ids", 2, "Photo not found");
			for (String id : ids.split(",")) {
				if (!s.photos.contains(id.trim())) {
					throw new Fail(3, "Photo not in set");
				}
			}
			for (String id : ids.split(",")) {
				s.photos.remove(id.trim());
			}
			s.updated = Store.now();
			if (s.photos.isEmpty()) {
				store.sets.remove(s.id);
				store.removeSetFromCollections(s.id);
			} else if (!s.photos.contains(s.primary)) {
				s.primary = s.photos.get(0);
			}
		} else if (m.equals("editMeta")) {
			PhotoSet s = set(true);
			s.title = need("title", 2, "No title specified");
			s.description = opt("description", s.description);
			s.updated = Store.now();
		} else if (m.equals("delete")) {
			PhotoSet s = set(true);
			store.sets.remove(s.id);
			store.removeSetFromCollections(s.id);
		} else {
			throw new Fail(112, "Method \"flickr.photosets." + m + "\" not found");
		}
	}

	private JSONObject setItem(PhotoSet s) throws JSONException {
		Photo primary = store.photos.get(s.primary);
		int videos = 0;
		for (String id : s.photos) {
			if (store.isVideo(store.photos.get(id))) {
				videos++;
			}
		}
		JSONObject item = o("id", s.id, "owner", s.owner, "username", store.users.get(s.owner).username,
			"primary", s.primary, "secret", primary.secret, "server", Store.SERVER, "farm", Store.FARM,
			"photos", s.photos.size() - videos, "count_photos", s.photos.size() - videos,
			"videos", videos, "count_videos", videos, "count_views", Integer.toString(s.views), "count_comments", "0",
			"can_comment", me == null ? 0 : 1, "date_create", Long.toString(s.created), "date_update", Long.toString(s.updated),
			"title", content(s.title), "description", content(s.description));
		String extras = p.get("primary_photo_extras");
		if (extras != null) {
			item.put("primary_photo_extras", photoItem(primary, extrasOf(extras)));
		}
		return item;
	}

	private PhotoSet set(boolean own) {
		PhotoSet s = store.sets.get(need("photoset_id", 1, "Photoset not found"));
		if (s == null || own && (me == null || !s.owner.equals(login().nsid))) {
			throw new Fail(1, "Photoset not found");
		}
		return s;
	}

	private void collectionsGetTree(JSONObject r) throws JSONException {
		User u = user("user_id", 1, "User not found");
		String root = p.get("collection_id");
		if (root != null && !root.equals("0") && !store.collections.containsKey(root)) {
			throw new Fail(2, "Collection not found");
		}
		JSONArray a = new JSONArray();
		for (Collection c : store.collections.values()) {
			boolean top = root == null || root.equals("0") ? c.parent == null : c.id.equals(root);
			if (top && c.owner.equals(u.nsid)) {
				a.put(collectionItem(c));
			}
		}
		r.put("collections", o("collection", a));
	}

	private JSONObject collectionItem(Collection c) throws JSONException {
		JSONObject item = o("id", c.id, "title", c.title, "description", c.description,
			"iconlarge", "/images/collection_default_l.gif", "iconsmall", "/images/collection_default_s.gif");
		JSONArray children = new JSONArray();
		for (Collection one : store.collections.values()) {
			if (c.id.equals(one.parent)) {
				children.put(collectionItem(one));
			}
		}
		if (children.length() > 0) {
			item.put("collection", children);
		} else {
			JSONArray a = new JSONArray();
			for (String id : c.sets) {
				PhotoSet s = store.sets.get(id);
				a.put(o("id", s.id, "title", s.title, "description", s.description));
			}
			item.put("set", a);
		}
		return item;
	}

	// --- photos

	private void photos(String m, JSONObject r) throws JSONException {
		if (m.equals("getInfo")) {
			photosGetInfo(r);
		} else if (m.equals("getSizes")) {
			Photo ph = photo(1);
			JSONArray a = new JSONArray();
			for (String[] size : Store.SIZES) {
				int[] dim = store.dimensions(ph, size);
				if (dim != null) {
					String label = store.isVideo(ph) && size[0].equals("o") ? "Video Original" : size[2];
					String source = store.isVideo(ph) && size[0].equals("o") ? videoUrl(ph) : url(ph, size);
					a.put(o("label", label, "width", dim[0], "height", dim[1], "source", source,
						"url", base + "/photos/" + ph.owner + "/" + ph.id + "/sizes/" + size[1] + "/", "media", ph.media));
				}
			}
			r.put("sizes", o("canblog", 0, "canprint", 0, "candownload", 1, "size", a));
		} else if (m.equals("delete")) {
			store.deletePhoto(ownPhoto("photo_id", 1));
		} else if (m.equals("search")) {
			photosSearch(r);
		} else if (m.equals("getNotInSet")) {
			User u = login();
			List<Photo> list = new ArrayList<Photo>();
			for (Photo ph : photosOf(u.nsid)) {
				if (!inAnySet(ph)) {
					list.add(ph);
				}
			}
			r.put("photos", photoPage(newest(list), null));
		} else if (m.equals("setPerms")) {
			Photo ph = ownPhoto("photo_id", 1);
			ph.isPublic = flag(need("is_public", 2, "Required arguments missing"));
			ph.isFriend = flag(need("is_friend", 2, "Required arguments missing"));
			ph.isFamily = flag(need("is_family", 2, "Required arguments missing"));
			ph.lastUpdate = Store.now();
			r.put("photoid", o("_content", ph.id, "secret", ph.secret, "originalsecret", ph.originalSecret));
		} else if (m.equals("addTags")) {
			Photo ph = photo(1);
			for (String raw : Store.splitTags(need("tags", 1, "Required arguments missing"))) {
				store.addTag(ph, login().nsid, raw);
			}
			ph.lastUpdate = Store.now();
		} else if (m.equals("setTags")) {
			Photo ph = ownPhoto("photo_id", 1);
			ph.tags.clear();
			for (String raw : Store.splitTags(opt("tags", ""))) {
				store.addTag(ph, login().nsid, raw);
			}
			ph.lastUpdate = Store.now();
		} else if (m.equals("removeTag")) {
			String id = need("tag_id", 1, "Tag not found");
			User u = login();
			for (Photo ph : store.photos.values()) {
				for (Tag t : ph.tags) {
					if (t.id.equals(id) && (ph.owner.equals(u.nsid) || t.author.equals(u.nsid))) {
						ph.tags.remove(t);
						ph.lastUpdate = Store.now();
						return;
					}
				}
			}
			throw new Fail(1, "Tag not found");
		} else if (m.equals("getExif")) {
			Photo ph = photo(1);
			JSONArray a = new JSONArray();
			a.put(exif("File", "FileType", "File Type", ph.originalFormat.toUpperCase(Locale.US)));
			a.put(exif("File", "ImageWidth", "Image Width", Integer.toString(ph.width)));
			a.put(exif("File", "ImageHeight", "Image Height", Integer.toString(ph.height)));
			for (Map.Entry<String, String> e : ph.exif.entrySet()) {
				a.put(exif("ExifIFD", e.getKey(), e.getKey(), e.getValue()));
			}
			JSONObject item = o("id", ph.id, "secret", ph.secret, "server", Store.SERVER, "farm", Store.FARM, "exif", a);
			if (ph.camera != null) {
				item.put("camera", ph.camera);
				a.put(exif("IFD0", "Model", "Model", ph.camera));
			}
			r.put("photo", item);
		} else if (m.equals("setMeta")) {
			Photo ph = ownPhoto("photo_id", 1);
			ph.title = opt("title", ph.title);
			ph.description = opt("description", ph.description);
			ph.lastUpdate = Store.now();
		} else if (m.equals("setSafetyLevel")) {
			Photo ph = ownPhoto("photo_id", 1);
			String level = p.get("safety_level");
			if (level != null) {
				if (!level.equals("1") && !level.equals("2") && !level.equals("3")) {
					throw new Fail(2, "Invalid or missing arguments");
				}
				ph.safetyLevel = Integer.parseInt(level);
			}
			if (p.get("hidden") != null) {
				ph.hidden = flag(p.get("hidden")) ? 2 : 1;
			}
			ph.lastUpdate = Store.now();
		} else if (m.equals("getAllContexts")) {
			Photo ph = photo(1);
			JSONArray sets = new JSONArray();
			for (PhotoSet s : store.sets.values()) {
				if (s.photos.contains(ph.id)) {
					sets.put(o("id", s.id, "title", s.title, "description", s.description, "primary", s.primary,
						"secret", store.photos.get(s.primary).secret, "server", Store.SERVER, "farm", Store.FARM,
						"view_count", s.views, "comment_count", 0, "count_photo", s.photos.size(), "count_video", 0));
				}
			}
			JSONArray pools = new JSONArray();
			for (Group g : store.groups.values()) {
				if (g.pool.containsKey(ph.id)) {
					pools.put(o("id", g.nsid, "title", g.name, "url", "/groups/" + g.nsid + "/pool/",
						"iconserver", iconServer(g.icon), "iconfarm", iconFarm(g.icon),
						"members", Integer.toString(g.members.size()), "pool_count", Integer.toString(g.pool.size())));
				}
			}
			r.put("set", sets);
			r.put("pool", pools);
		} else if (m.equals("transform.rotate")) {
			Photo ph = ownPhoto("photo_id", 1);
			String degrees = need("degrees", 2, "Invalid rotation");
			if (!degrees.equals("90") && !degrees.equals("180") && !degrees.equals("270")) {
				throw new Fail(2, "Invalid rotation");
			}
			ph.rotation = (ph.rotation + Integer.parseInt(degrees)) % 360;
			ph.lastUpdate = Store.now();
			r.put("photo_id", o("_content", ph.id, "secret", ph.secret, "originalsecret", ph.originalSecret));
		} else {
			throw new Fail(112, "Method \"flickr.photos." + m + "\" not found");
		}
	}

	private void photosGetInfo(JSONObject r) throws JSONException {
		Photo ph = photo(1);
		User owner = store.users.get(ph.owner);
		boolean mine = me != null && me.nsid.equals(ph.owner);
		if (!mine) {
			ph.views++;
		}
		JSONArray tags = new JSONArray();
		for (Tag t : ph.tags) {
			tags.put(tagItem(t));
		}
		JSONObject photo = o("id", ph.id, "secret", ph.secret, "server", Store.SERVER, "farm", Store.FARM,
			"dateuploaded", Long.toString(ph.dateUploaded), "isfavorite", isFavorite(ph), "license", "0",
			"safety_level", Integer.toString(ph.safetyLevel - 1), "rotation", ph.rotation,
			"originalsecret", ph.originalSecret, "originalformat", ph.originalFormat,
			"owner", o("nsid", owner.nsid, "username", owner.username, "realname", owner.fullName,
				"location", owner.location, "iconserver", iconServer(owner.icon), "iconfarm", iconFarm(owner.icon),
				"path_alias", owner.username),
			"title", content(ph.title), "description", content(ph.description),
			"visibility", o("ispublic", bit(ph.isPublic), "isfriend", bit(ph.isFriend), "isfamily", bit(ph.isFamily)),
			"dates", o("posted", Long.toString(ph.dateUploaded), "taken", dateTime(ph.dateTaken),
				"takengranularity", 0, "takenunknown", 0, "lastupdate", Long.toString(ph.lastUpdate)),
			"views", Integer.toString(ph.views),
			"editability", o("cancomment", bit(mine), "canaddmeta", bit(mine)),
			"publiceditability", o("cancomment", bit(me != null), "canaddmeta", 0),
			"usage", o("candownload", 1, "canblog", 0, "canprint", 0, "canshare", 1),
			"comments", content(Integer.toString(ph.comments.size())),
			"people", o("haspeople", bit(!ph.people.isEmpty())),
			"tags", o("tag", tags),
			"urls", o("url", new JSONArray().put(o("type", "photopage", "_content", base + "/photos/" + owner.nsid + "/" + ph.id + "/"))),
			"media", ph.media);
		r.put("photo", photo);
	}

	private void photosSearch(JSONObject r) throws JSONException {
		String userId = p.get("user_id");
		User u = userId == null ? null : user("user_id", 2, "Unknown user");
		String tags = p.get("tags");
		String text = p.get("text");
		boolean all = "all".equals(p.get("tag_mode"));
		List<Photo> list = new ArrayList<Photo>();
		for (Photo ph : store.photos.values()) {
			if (!store.canSee(me, ph) || u != null && !u.nsid.equals(ph.owner)) {
				continue;
			}
			if (u == null && ph.hidden == 2 && (me == null || !me.nsid.equals(ph.owner))) {
				continue;
			}
			if (tags != null && !matchesTags(ph, tags, all)) {
				continue;
			}
			if (text != null && !matchesText(ph, text)) {
				continue;
			}
			list.add(ph);
		}
		r.put("photos", photoPage(newest(list), null));
	}

	private boolean matchesTags(Photo ph, String tags, boolean all) {
		int found = 0;
		List<String> wanted = Store.splitTags(tags);
		for (String want : wanted) {
			for (Tag t : ph.tags) {
				if (t.clean.equalsIgnoreCase(want) || t.raw.equalsIgnoreCase(want)) {
					found++;
					break;
				}
			}
		}
		return all ? found == wanted.size() : found > 0;
	}

	private boolean matchesText(Photo ph, String text) {
		String s = (ph.title + " " + ph.description + " " + Store.joinTags(ph, false)).toLowerCase(Locale.US);
		return s.contains(text.toLowerCase(Locale.US));
	}

	private boolean inAnySet(Photo ph) {
		for (PhotoSet s : store.sets.values()) {
			if (s.photos.contains(ph.id)) {
				return true;
			}
		}
		return false;
	}

	private JSONObject exif(String tagspace, String tag, String label, String value) throws JSONException {
		return o("tagspace", tagspace, "tagspaceid", 0, "tag", tag, "label", label, "raw", content(value));
	}

	private JSONObject tagItem(Tag t) throws JSONException {
		User author = store.users.get(t.author);
		return o("id", t.id, "author", t.author, "authorname", author == null ? "" : author.username,
			"raw", t.raw, "_content", t.clean, "machine_tag", bit(t.machine));
	}

	private void comments(String m, JSONObject r) throws JSONException {
		Photo ph = photo(1);
		if (m.equals("getList")) {
			JSONArray a = new JSONArray();
			for (Comment c : ph.comments) {
				a.put(commentItem(ph, c));
			}
			r.put("comments", o("photo_id", ph.id, "comment", a));
		} else if (m.equals("addComment")) {
			User u = login();
			String text = need("comment_text", 8, "Blank comment");
			if (text.trim().length() == 0) {
				throw new Fail(8, "Blank comment");
			}
			Comment c = new Comment();
			c.id = ph.id + "-" + store.newId();
			c.author = u.nsid;
			c.text = text;
			c.date = Store.now();
			ph.comments.add(c);
			r.put("comment", commentItem(ph, c));
		} else {
			throw new Fail(112, "Method \"flickr.photos.comments." + m + "\" not found");
		}
	}

	private JSONObject commentItem(Photo ph, Comment c) throws JSONException {
		User a = store.users.get(c.author);
		return o("id", c.id, "author", c.author, "authorname", a.username, "realname", a.fullName,
			"iconserver", iconServer(a.icon), "iconfarm", iconFarm(a.icon), "datecreate", Long.toString(c.date),
			"permalink", base + "/photos/" + ph.owner + "/" + ph.id + "/#comment" + c.id, "_content", c.text);
	}

	private void photoPeople(String m, JSONObject r) throws JSONException {
		if (m.equals("getList")) {
			Photo ph = photo(1);
			JSONArray a = new JSONArray();
			for (Map.Entry<String, String> e : ph.people.entrySet()) {
				User u = store.users.get(e.getKey());
				a.put(o("nsid", u.nsid, "username", u.username, "realname", u.fullName,
					"iconserver", iconServer(u.icon), "iconfarm", iconFarm(u.icon), "added_by_nsid", e.getValue()));
			}
			r.put("people", o("total", a.length(), "photo_width", ph.width, "photo_height", ph.height, "person", a));
			return;
		}
		Photo ph = photo(2);
		User u = user("user_id", 1, "Person not found");
		User caller = login();
		if (m.equals("add")) {
			if (!caller.nsid.equals(ph.owner) && !caller.nsid.equals(u.nsid)) {
				throw new Fail(3, "User cannot add this person to photos");
			}
			ph.people.put(u.nsid, caller.nsid);
		} else if (m.equals("delete")) {
			String addedBy = ph.people.get(u.nsid);
			if (addedBy == null) {
				throw new Fail(1, "Person not found");
			}
			if (!caller.nsid.equals(ph.owner) && !caller.nsid.equals(u.nsid) && !caller.nsid.equals(addedBy)) {
				throw new Fail(3, "User cannot remove that person");
			}
			ph.people.remove(u.nsid);
		} else {
			throw new Fail(112, "Method \"flickr.photos.people." + m + "\" not found");
		}
	}

	// --- favorites, interestingness, contacts

	private void favorites(String m, JSONObject r) throws JSONException {
		if (m.equals("getList")) {
			User u = p.get("user_id") == null ? login() : user("user_id", 1, "User not found");
			List<Photo> list = new ArrayList<Photo>();
			List<String> ids = new ArrayList<String>(u.favorites.keySet());
			Collections.reverse(ids);
			for (String id : ids) {
				Photo ph = store.photos.get(id);
				if (store.canSee(me, ph)) {
					list.add(ph);
				}
			}
			JSONObject page = photoPage(list, null);
			JSONArray items = page.getJSONArray("photo");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				item.put("date_faved", Long.toString(u.favorites.get(item.getString("id"))));
			}
			r.put("photos", page);
		} else if (m.equals("add")) {
			User u = login();
			Photo ph = photo(1);
			if (ph.owner.equals(u.nsid)) {
				throw new Fail(2, "Photo is owned by you");
			}
			if (u.favorites.containsKey(ph.id)) {
				throw new Fail(3, "Photo is already in favorites");
			}
			u.favorites.put(ph.id, Store.now());
		} else if (m.equals("remove")) {
			User u = login();
			String id = need("photo_id", 1, "Photo not in favorites");
			if (u.favorites.remove(id) == null) {
				throw new Fail(1, "Photo not in favorites");
			}
		} else {
			throw new Fail(112, "Method \"flickr.favorites." + m + "\" not found");
		}
	}

	private void interestingness(JSONObject r) throws JSONException {
		List<Photo> list = new ArrayList<Photo>();
		for (Photo ph : store.photos.values()) {
			if (ph.isPublic && ph.hidden != 2) {
				list.add(ph);
			}
		}
		final Map<String, Integer> score = new java.util.HashMap<String, Integer>();
		for (Photo ph : list) {
			score.put(ph.id, ph.views + 2 * faves(ph) + 3 * ph.comments.size());
		}
		Collections.sort(list, new Comparator<Photo>() {
			@Override
			public int compare(Photo a, Photo b) {
				int n = score.get(b.id) - score.get(a.id);
				return n != 0 ? n : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
			}
		});
		r.put("photos", photoPage(list, null));
	}

	private void contactsGetList(JSONObject r) throws JSONException {
		User u = login();
		String filter = opt("filter", "all");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (Map.Entry<String, boolean[]> e : u.contacts.entrySet()) {
			boolean friend = e.getValue()[0];
			boolean family = e.getValue()[1];
			boolean take = filter.equals("all") || filter.equals("friends") && friend || filter.equals("family") && family
				|| filter.equals("both") && friend && family || filter.equals("neither") && !friend && !family;
			if (take) {
				User c = store.users.get(e.getKey());
				items.add(o("nsid", c.nsid, "username", c.username, "realname", c.fullName,
					"iconserver", iconServer(c.icon), "iconfarm", iconFarm(c.icon), "ignored", 0, "rev_ignored", 0,
					"friend", bit(friend), "family", bit(family), "path_alias", c.username, "location", c.location));
			}
		}
		r.put("contacts", page(items, "contact", 1000));
	}

	/** Follow (or change friend/family) and unfollow: not public at Flickr; the app's follow button calls them. */
	private void contactsEdit(boolean add) {
		User u = login();
		User c = store.users.get(need("user_id", 1, "User not found"));
		if (c == null) {
			throw new Fail(1, "User not found");
		}
		if (add) {
			u.contacts.put(c.nsid, new boolean[] { flag(opt("friend", "0")), flag(opt("family", "0")) });
		} else if (u.contacts.remove(c.nsid) == null) {
			throw new Fail(2, "Not a contact");
		}
	}

	// --- groups

	private void groups(String m, JSONObject r) throws JSONException {
		if (m.equals("search")) {
			String text = need("text", 1, "No text specified").toLowerCase(Locale.US);
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Group g : store.groups.values()) {
				String s = (g.name + " " + g.description).toLowerCase(Locale.US);
				if (g.privacy != 1 && s.contains(text)) {
					items.add(groupItem(g, me));
				}
			}
			r.put("groups", page(items, "group", 100));
			return;
		}
		Group g = group(m.equals("join") || m.equals("joinRequest") || m.equals("leave") ? 2 : 1);
		if (m.equals("getInfo")) {
			int type = store.memberType(g, me);
			r.put("group", o("id", g.nsid, "nsid", g.nsid, "path_alias", g.nsid, "iconserver", iconServer(g.icon),
				"iconfarm", iconFarm(g.icon), "name", content(g.name), "description", content(g.description),
				"rules", content(g.rules), "members", content(Integer.toString(g.members.size())),
				"pool_count", content(Integer.toString(g.pool.size())), "topic_count", content(Integer.toString(g.topics.size())),
				"privacy", content(Integer.toString(g.privacy)), "lang", g.lang, "ispoolmoderated", 0,
				"eighteenplus", bit(g.eighteenPlus), "is_member", bit(type > 0), "is_moderator", bit(type == 3),
				"is_admin", bit(type == 4)));
		} else if (m.equals("members.getList")) {
			User u = login();
			if (!store.isMember(g, u)) {
				throw new Fail(1, "Group not found");
			}
			Set<String> types = new HashSet<String>(Arrays.asList(opt("membertypes", "1,2,3,4").split(",")));
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Map.Entry<String, Integer> e : g.members.entrySet()) {
				if (types.contains(Integer.toString(e.getValue()))) {
					User one = store.users.get(e.getKey());
					items.add(o("nsid", one.nsid, "username", one.username, "realname", one.fullName,
						"iconserver", iconServer(one.icon), "iconfarm", iconFarm(one.icon), "membertype", e.getValue()));
				}
			}
			r.put("members", page(items, "member", 100));
		} else if (m.equals("pools.getPhotos")) {
			if (g.privacy == 1 && !store.isMember(g, me)) {
				throw new Fail(2, "You don't have permission to view this pool");
			}
			final Map<String, Long> pool = g.pool;
			List<Photo> list = new ArrayList<Photo>();
			String userId = p.get("user_id");
			for (String id : pool.keySet()) {
				Photo ph = store.photos.get(id);
				if (store.canSee(me, ph) && (userId == null || userId.equals(ph.owner))) {
					list.add(0, ph);
				}
			}
			JSONObject page = photoPage(list, null);
			JSONArray items = page.getJSONArray("photo");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				item.put("ownername", store.users.get(item.getString("owner")).username);
				item.put("dateadded", Long.toString(pool.get(item.getString("id"))));
			}
			r.put("photos", page);
		} else if (m.equals("pools.add")) {
			User u = login();
			Photo ph = ownPhoto("photo_id", 1);
			if (!store.isMember(g, u)) {
				throw new Fail(2, "Group not found");
			}
			if (g.pool.containsKey(ph.id)) {
				throw new Fail(3, "Photo already in pool");
			}
			g.pool.put(ph.id, Store.now());
		} else if (m.equals("pools.remove")) {
			User u = login();
			String id = need("photo_id", 2, "Photo not in pool");
			Photo ph = store.photos.get(id);
			if (ph == null || !g.pool.containsKey(id)) {
				throw new Fail(2, "Photo not in pool");
			}
			if (!ph.owner.equals(u.nsid) && store.memberType(g, u) < 3) {
				throw new Fail(3, "Insufficient permission to remove photo");
			}
			g.pool.remove(id);
		} else if (m.equals("join")) {
			User u = login();
			if (store.isMember(g, u)) {
				throw new Fail(4, "Account is already in that group");
			}
			if (g.privacy != 3) {
				throw new Fail(5, "Membership in group is by invitation only");
			}
			if (g.rules.length() > 0 && !flag(opt("accept_rules", "0"))) {
				throw new Fail(10, "User must accept the group rules before joining");
			}
			g.members.put(u.nsid, 2);
			g.requests.remove(u.nsid);
		} else if (m.equals("joinRequest")) {
			User u = login();
			String message = need("message", 1, "Required arguments missing");
			if (store.isMember(g, u)) {
				throw new Fail(4, "Account is already in that group");
			}
			if (g.privacy == 3) {
				throw new Fail(5, "Group is public and open");
			}
			if (g.rules.length() > 0 && !flag(opt("accept_rules", "0"))) {
				throw new Fail(6, "User must accept the group rules before joining");
			}
			if (g.requests.containsKey(u.nsid)) {
				throw new Fail(7, "User already has a pending request to join this group");
			}
			g.requests.put(u.nsid, message);
		} else if (m.equals("leave")) {
			User u = login();
			int type = store.memberType(g, u);
			if (type == 0) {
				throw new Fail(3, "User is not a member of the group");
			}
			if (type == 4 && admins(g) == 1) {
				throw new Fail(4, "Cannot remove group admin");
			}
			g.members.remove(u.nsid);
			if (flag(opt("delete_photos", "0"))) {
				for (String id : new ArrayList<String>(g.pool.keySet())) {
					if (store.photos.get(id).owner.equals(u.nsid)) {
						g.pool.remove(id);
					}
				}
			}
		} else {
			throw new Fail(112, "Method \"flickr.groups." + m + "\" not found");
		}
	}

	private int admins(Group g) {
		int n = 0;
		for (int type : g.members.values()) {
			if (type == 4) {
				n++;
			}
		}
		return n;
	}

	private JSONObject groupItem(Group g, User u) throws JSONException {
		int type = store.memberType(g, u);
		return o("nsid", g.nsid, "id", g.nsid, "name", g.name, "iconserver", iconServer(g.icon), "iconfarm", iconFarm(g.icon),
			"admin", bit(type == 4), "eighteenplus", bit(g.eighteenPlus), "invitation_only", bit(g.privacy != 3),
			"members", Integer.toString(g.members.size()), "pool_count", Integer.toString(g.pool.size()),
			"topic_count", Integer.toString(g.topics.size()), "privacy", Integer.toString(g.privacy),
			"is_member", bit(type > 0), "is_moderator", bit(type == 3), "is_admin", bit(type == 4));
	}

	private Group group(int code) {
		Group g = store.groups.get(need("group_id", 1, "Required arguments missing"));
		if (g == null) {
			throw new Fail(code, "Group not found");
		}
		return g;
	}

	private void discuss(String m, JSONObject r) throws JSONException {
		if (m.equals("topics.getList")) {
			Group g = group(1);
			if (g.privacy == 1 && !store.isMember(g, me)) {
				throw new Fail(1, "Group not found");
			}
			List<Topic> list = new ArrayList<Topic>();
			for (String id : g.topics) {
				list.add(store.topics.get(id));
			}
			Collections.sort(list, new Comparator<Topic>() {
				@Override
				public int compare(Topic a, Topic b) {
					return a.sticky != b.sticky ? (a.sticky ? -1 : 1) : Long.compare(b.lastPost, a.lastPost);
				}
			});
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Topic t : list) {
				items.add(topicItem(g, t));
			}
			JSONObject page = page(items, "topic", 100);
			page.put("group_id", g.nsid);
			page.put("name", g.name);
			page.put("iconserver", iconServer(g.icon));
			page.put("iconfarm", iconFarm(g.icon));
			page.put("members", Integer.toString(g.members.size()));
			page.put("privacy", Integer.toString(g.privacy));
			page.put("lang", g.lang);
			page.put("ispoolmoderated", 0);
			r.put("topics", page);
		} else if (m.equals("topics.add")) {
			Group g = group(1);
			User u = login();
			if (!store.isMember(g, u)) {
				throw new Fail(3, "Permission denied");
			}
			Topic t = new Topic();
			t.id = store.newId();
			t.groupId = g.nsid;
			t.subject = need("subject", 2, "Missing subject");
			t.message = need("message", 2, "Missing message");
			t.author = u.nsid;
			store.topics.put(t.id, t);
			g.topics.add(t.id);
			r.put("topic", o("id", t.id));
		} else if (m.startsWith("replies.")) {
			replies(m.substring("replies.".length()), r);
		} else {
			throw new Fail(112, "Method \"flickr.groups.discuss." + m + "\" not found");
		}
	}

	private void replies(String m, JSONObject r) throws JSONException {
		Topic t = store.topics.get(need("topic_id", 1, "Topic not found"));
		if (t == null) {
			throw new Fail(1, "Topic not found");
		}
		Group g = store.groups.get(t.groupId);
		if (m.equals("getList")) {
			if (g.privacy == 1 && !store.isMember(g, me)) {
				throw new Fail(1, "Topic not found");
			}
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Reply one : t.replies) {
				items.add(replyItem(g, one));
			}
			JSONObject page = page(items, "reply", 100);
			JSONObject topic = topicItem(g, t);
			topic.put("topic_id", t.id);
			topic.put("group_id", g.nsid);
			for (String key : new String[] { "total", "page", "per_page", "perpage", "pages" }) {
				topic.put(key, page.get(key));
			}
			r.put("replies", o("topic", topic, "reply", page.get("reply")));
			return;
		}
		User u = login();
		if (m.equals("add")) {
			if (!store.isMember(g, u) || t.locked) {
				throw new Fail(2, "Cannot reply to this topic");
			}
			Reply one = new Reply();
			one.id = store.newId();
			one.author = u.nsid;
			one.message = need("message", 3, "Missing message");
			t.replies.add(one);
			t.lastPost = one.created;
			r.put("reply", o("id", one.id));
			return;
		}
		Reply one = null;
		String replyId = need("reply_id", 2, "Reply not found");
		for (Reply each : t.replies) {
			if (each.id.equals(replyId)) {
				one = each;
			}
		}
		if (one == null) {
			throw new Fail(2, "Reply not found");
		}
		if (m.equals("delete")) {
			if (!one.author.equals(u.nsid) && store.memberType(g, u) < 3) {
				throw new Fail(3, "Cannot delete reply");
			}
			t.replies.remove(one);
		} else if (m.equals("edit")) {
			if (!one.author.equals(u.nsid)) {
				throw new Fail(4, "Cannot edit reply");
			}
			one.message = need("message", 3, "Missing message");
			one.edited = Store.now();
		} else {
			throw new Fail(112, "Method \"flickr.groups.discuss.replies." + m + "\" not found");
		}
	}

	private JSONObject topicItem(Group g, Topic t) throws JSONException {
		User a = store.users.get(t.author);
		int type = store.memberType(g, me);
		boolean mine = me != null && me.nsid.equals(t.author);
		String last = t.replies.isEmpty() ? "0" : t.replies.get(t.replies.size() - 1).id;
		return o("id", t.id, "subject", t.subject, "author", a.nsid, "authorname", a.username,
			"role", Store.roleName(g.members.containsKey(a.nsid) ? g.members.get(a.nsid) : 2),
			"iconserver", iconServer(a.icon), "iconfarm", iconFarm(a.icon), "count_replies", Integer.toString(t.replies.size()),
			"can_edit", bit(mine), "can_delete", bit(mine || type >= 3), "can_reply", bit(type > 0 && !t.locked),
			"is_sticky", bit(t.sticky), "is_locked", bit(t.locked), "datecreate", Long.toString(t.created),
			"datelastpost", Long.toString(t.lastPost), "last_reply", last, "message", content(t.message));
	}

	private JSONObject replyItem(Group g, Reply one) throws JSONException {
		User a = store.users.get(one.author);
		boolean mine = me != null && me.nsid.equals(one.author);
		return o("id", one.id, "author", a.nsid, "authorname", a.username,
			"role", Store.roleName(g.members.containsKey(a.nsid) ? g.members.get(a.nsid) : 2),
			"iconserver", iconServer(a.icon), "iconfarm", iconFarm(a.icon), "can_edit", bit(mine),
			"can_delete", bit(mine || store.memberType(g, me) >= 3), "datecreate", Long.toString(one.created),
			"lastedit", Long.toString(one.edited), "message", content(one.message));
	}

	// --- galleries

	private void galleries(String m, JSONObject r) throws JSONException {
		if (m.equals("getList")) {
			User u = user("user_id", 1, "User not found");
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Gallery g : store.galleries.values()) {
				if (g.owner.equals(u.nsid)) {
					items.add(galleryItem(g));
				}
			}
			JSONObject page = page(items, "gallery", 100);
			page.put("user_id", u.nsid);
			r.put("galleries", page);
		} else if (m.equals("getListForPhoto")) {
			Photo ph = photo(1);
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (Gallery g : store.galleries.values()) {
				if (g.photos.containsKey(ph.id)) {
					items.add(galleryItem(g));
				}
			}
			JSONObject page = page(items, "gallery", 100);
			page.put("photo_id", ph.id);
			r.put("galleries", page);
		} else if (m.equals("create")) {
			User u = login();
			Gallery g = new Gallery();
			g.title = need("title", 1, "Required parameter missing");
			g.description = need("description", 1, "Required parameter missing");
			String primary = p.get("primary_photo_id");
			if (primary != null) {
				Photo ph = store.photos.get(primary);
				if (ph == null || !store.canSee(u, ph)) {
					throw new Fail(2, "Invalid primary photo id");
				}
				g.primary = ph.id;
				g.photos.put(ph.id, null);
			}
			g.id = store.newId();
			g.owner = u.nsid;
			store.galleries.put(g.id, g);
			r.put("gallery", flag(opt("full_result", "0")) ? galleryItem(g) : o("id", g.id, "url", galleryUrl(g)));
		} else if (m.equals("getPhotos")) {
			Gallery g = gallery(false);
			List<Photo> list = new ArrayList<Photo>();
			for (String id : g.photos.keySet()) {
				Photo ph = store.photos.get(id);
				if (store.canSee(me, ph)) {
					list.add(ph);
				}
			}
			JSONObject page = photoPage(list, g.primary);
			JSONArray items = page.getJSONArray("photo");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				String comment = g.photos.get(item.getString("id"));
				item.put("has_comment", bit(comment != null));
				if (comment != null) {
					item.put("comment", content(comment));
				}
			}
			r.put("photos", page);
		} else if (m.equals("addPhoto")) {
			Gallery g = gallery(true);
			String id = need("photo_id", 1, "Required parameter missing");
			Photo ph = store.photos.get(id);
			if (ph == null || !store.canSee(me, ph)) {
				throw new Fail(2, "Invalid photo id");
			}
			if (g.photos.containsKey(id)) {
				throw new Fail(3, "Photo is already in the gallery");
			}
			g.photos.put(id, p.get("comment"));
			if (g.primary == null) {
				g.primary = id;
			}
			g.updated = Store.now();
		} else if (m.equals("editMeta")) {
			Gallery g = gallery(true);
			g.title = need("title", 1, "Required parameter missing");
			g.description = opt("description", g.description);
			g.updated = Store.now();
		} else {
			throw new Fail(112, "Method \"flickr.galleries." + m + "\" not found");
		}
	}

	private Gallery gallery(boolean own) {
		Gallery g = store.galleries.get(need("gallery_id", 1, "Required parameter missing"));
		if (g == null || own && !g.owner.equals(login().nsid)) {
			throw new Fail(2, "Invalid gallery id");
		}
		return g;
	}

	private String galleryUrl(Gallery g) {
		return base + "/photos/" + g.owner + "/galleries/" + g.id + "/";
	}

	private JSONObject galleryItem(Gallery g) throws JSONException {
		User owner = store.users.get(g.owner);
		int videos = 0;
		for (String id : g.photos.keySet()) {
			if (store.isVideo(store.photos.get(id))) {
				videos++;
			}
		}
		JSONObject item = o("id", g.id, "url", galleryUrl(g), "owner", g.owner, "username", owner.username,
			"iconserver", iconServer(owner.icon), "iconfarm", iconFarm(owner.icon),
			"date_create", Long.toString(g.created), "date_update", Long.toString(g.updated),
			"count_photos", g.photos.size() - videos, "count_videos", videos, "count_views", g.views, "count_comments", 0,
			"title", content(g.title), "description", content(g.description));
		if (g.primary != null) {
			item.put("primary_photo_id", g.primary);
			item.put("primary_photo_server", Store.SERVER);
			item.put("primary_photo_farm", Store.FARM);
			item.put("primary_photo_secret", store.photos.get(g.primary).secret);
		}
		return item;
	}

	// --- cameras

	private void camerasGetBrandModels(JSONObject r) throws JSONException {
		String id = need("brand", 1, "Brand not found");
		Brand b = store.brands.get(id);
		if (b == null) {
			throw new Fail(1, "Brand not found");
		}
		JSONArray a = new JSONArray();
		for (String[] model : b.models) {
			JSONObject details = new JSONObject();
			if (model[2] != null) {
				details.put("megapixels", content(model[2]));
			}
			if (model[3] != null) {
				details.put("lcd_screen_size", content(model[3]));
			}
			if (model[4] != null) {
				details.put("memory_type", content(model[4]));
			}
			a.put(o("id", model[0], "name", content(model[1]), "details", details));
		}
		r.put("cameras", o("brand", b.id, "camera", a));
	}

	// --- photo lists

	/** One page of photos as {page, pages, perpage, total, photo[]}, each item with the requested extras. */
	private JSONObject photoPage(List<Photo> list, String primary) throws JSONException {
		Set<String> extras = extrasOf(opt("extras", ""));
		List<JSONObject> items = new ArrayList<JSONObject>();
		int[] range = range(list.size(), 100, 500);
		for (int i = range[0]; i < range[1]; i++) {
			Photo ph = list.get(i);
			JSONObject item = photoItem(ph, extras);
			if (primary != null) {
				item.put("isprimary", bit(ph.id.equals(primary)));
			}
			items.add(item);
		}
		return pageOf(items, "photo", list.size(), range);
	}

	private static Set<String> extrasOf(String extras) {
		Set<String> result = new HashSet<String>();
		for (String one : extras.split(",")) {
			result.add(one.trim());
		}
		return result;
	}

	private JSONObject photoItem(Photo ph, Set<String> extras) throws JSONException {
		JSONObject item = o("id", ph.id, "owner", ph.owner, "secret", ph.secret, "server", Store.SERVER,
			"farm", Store.FARM, "title", ph.title, "ispublic", bit(ph.isPublic), "isfriend", bit(ph.isFriend),
			"isfamily", bit(ph.isFamily));
		User owner = store.users.get(ph.owner);
		if (extras.contains("description")) {
			item.put("description", content(ph.description));
		}
		if (extras.contains("date_upload")) {
			item.put("dateupload", Long.toString(ph.dateUploaded));
		}
		if (extras.contains("date_taken")) {
			item.put("datetaken", dateTime(ph.dateTaken));
			item.put("datetakengranularity", 0);
		}
		if (extras.contains("last_update")) {
			item.put("lastupdate", Long.toString(ph.lastUpdate));
		}
		if (extras.contains("original_format") || extras.contains("originalformat") || extras.contains("originalsecret")) {
			item.put("originalsecret", ph.originalSecret);
			item.put("originalformat", ph.originalFormat);
		}
		if (extras.contains("owner_name")) {
			item.put("ownername", owner.username);
		}
		if (extras.contains("icon_server")) {
			item.put("iconserver", iconServer(owner.icon));
			item.put("iconfarm", iconFarm(owner.icon));
		}
		if (extras.contains("media")) {
			item.put("media", ph.media);
			item.put("media_status", "ready");
		}
		if (extras.contains("tags")) {
			item.put("tags", Store.joinTags(ph, false));
		}
		if (extras.contains("machine_tags")) {
			item.put("machine_tags", Store.joinTags(ph, true));
		}
		if (extras.contains("views")) {
			item.put("views", Integer.toString(ph.views));
		}
		if (extras.contains("count_views")) {
			item.put("count_views", Integer.toString(ph.views));
		}
		if (extras.contains("count_faves")) {
			item.put("count_faves", Integer.toString(faves(ph)));
		}
		if (extras.contains("count_comments")) {
			item.put("count_comments", Integer.toString(ph.comments.size()));
		}
		if (extras.contains("can_comment")) {
			item.put("can_comment", bit(me != null));
		}
		if (extras.contains("isfavorite")) {
			item.put("isfavorite", isFavorite(ph));
		}
		for (String[] size : Store.SIZES) {
			if (extras.contains("url_" + size[0])) {
				int[] dim = store.dimensions(ph, size);
				if (dim != null) {
					item.put("url_" + size[0], url(ph, size));
					item.put("width_" + size[0], dim[0]);
					item.put("height_" + size[0], dim[1]);
				}
			}
		}
		return item;
	}

	private int faves(Photo ph) {
		int n = 0;
		for (User u : store.users.values()) {
			if (u.favorites.containsKey(ph.id)) {
				n++;
			}
		}
		return n;
	}

	private int isFavorite(Photo ph) {
		return bit(me != null && me.favorites.containsKey(ph.id));
	}

	String url(Photo ph, String[] size) {
		if (size[0].equals("o")) {
			return base + "/" + Store.SERVER + "/" + ph.id + "_" + ph.originalSecret + "_o." + ph.originalFormat;
		}
		return base + "/" + Store.SERVER + "/" + ph.id + "_" + ph.secret + (size[1].length() == 0 ? "" : "_" + size[1]) + ".jpg";
	}

	String videoUrl(Photo ph) {
		return base + "/photos/" + ph.owner + "/" + ph.id + "/play/orig/" + ph.originalSecret;
	}

	private List<Photo> photosOf(String nsid) {
		List<Photo> list = new ArrayList<Photo>();
		for (Photo ph : store.photos.values()) {
			if (ph.owner.equals(nsid) && store.canSee(me, ph)) {
				list.add(ph);
			}
		}
		return list;
	}

	private static List<Photo> newest(List<Photo> list) {
		Collections.reverse(list);
		return list;
	}

	// --- paging

	/** [from, to) of the requested page; page and per_page come from the call. */
	private int[] range(int total, int defaultPerPage, int maxPerPage) {
		int perPage = Math.min(maxPerPage, Math.max(1, number("per_page", defaultPerPage)));
		int page = Math.max(1, number("page", 1));
		int from = Math.min(total, (page - 1) * perPage);
		return new int[] { from, Math.min(total, from + perPage), page, perPage };
	}

	private JSONObject page(List<JSONObject> items, String key, int defaultPerPage) throws JSONException {
		int[] range = range(items.size(), defaultPerPage, Math.max(500, defaultPerPage));
		return pageOf(items.subList(range[0], range[1]), key, items.size(), range);
	}

	private JSONObject pageOf(List<JSONObject> pageItems, String key, int total, int[] range) throws JSONException {
		int pages = total == 0 ? 0 : (total + range[3] - 1) / range[3];
		return o("page", range[2], "pages", pages, "perpage", range[3], "per_page", range[3], "total", total,
			key, new JSONArray(pageItems));
	}

	private int number(String key, int def) {
		String s = p.get(key);
		try {
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException x) {
			return def;
		}
	}

	// --- parameters and callers

	private String need(String key, int code, String message) {
		String value = p.get(key);
		if (value == null || value.length() == 0) {
			throw new Fail(code, message);
		}
		return value;
	}

	private String opt(String key, String def) {
		String value = p.get(key);
		return value == null ? def : value;
	}

	static boolean flag(String value) {
		return value.equals("1") || value.equalsIgnoreCase("true");
	}

	private User login() {
		if (me == null) {
			throw new Fail(99, "Insufficient permissions. Method requires read privileges; none granted.");
		}
		return me;
	}

	/** The user named by a user_id parameter ("me" or missing = the caller). */
	private User user(String key, int code, String message) {
		String id = p.get(key);
		if (id == null || id.equals("me")) {
			return login();
		}
		User u = store.users.get(id);
		if (u == null) {
			throw new Fail(code, message);
		}
		return u;
	}

	/** A photo the caller may see, named by photo_id. */
	private Photo photo(int code) {
		Photo ph = store.photos.get(need("photo_id", code, "Photo not found"));
		if (ph == null || !store.canSee(me, ph)) {
			throw new Fail(code, "Photo not found");
		}
		return ph;
	}

	/** A photo of the caller's own. */
	private Photo ownPhoto(String key, int code) {
		User u = login();
		Photo ph = store.photos.get(need(key, code, "Photo not found"));
		if (ph == null || !ph.owner.equals(u.nsid)) {
			throw new Fail(code, "Photo not found");
		}
		return ph;
	}

	// --- JSON

	static JSONObject o(Object... kv) throws JSONException {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			j.put((String) kv[i], kv[i + 1]);
		}
		return j;
	}

	static JSONObject content(String s) throws JSONException {
		return o("_content", s == null ? "" : s);
	}

	static int bit(boolean b) {
		return b ? 1 : 0;
	}

	private static String iconServer(byte[] icon) {
		return icon == null ? "0" : Store.SERVER;
	}

	private static int iconFarm(byte[] icon) {
		return icon == null ? 0 : Store.FARM;
	}

	static String dateTime(long seconds) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(seconds * 1000));
	}
}
