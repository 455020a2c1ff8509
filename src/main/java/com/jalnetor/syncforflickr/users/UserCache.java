/*
 * Keeps an in-memory map of users by key with a per-key access count, with every public method
 * synchronized on the instance. parseUser stores or refreshes users from JSON responses,
 * findByName returns a cached user and raises its count, and findById falls back to loading a
 * bitmap when the user or its icon is missing. clearCache recycles the icon bitmaps of every user
 * except the signed-in account, which is also seeded at construction with a count of -1.
 */
package com.jalnetor.syncforflickr.users;

import static com.jalnetor.yura.commons.helpers.CoreUtils.containsItem;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newHashMap;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.yura.components.bitmaps.BitmapLoader;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.repository.UserRepository;
import com.google.inject.Inject;

import java.util.Map;

import org.json.JSONObject;

public class UserCache implements UserRepository {

	/**
	 * Both maps share their keys, since every place that adds to users also puts a count.
	 */
	protected Map<String, UserItem> users = newHashMap();
	protected Map<String, Integer> counts = newHashMap();

	@Inject
	public UserCache() {
		FlickrUser currentUser = AppState.account;
		if (currentUser != null) {
			UserItem user = toUser(currentUser);
			users.put(user.key, user);
			// Seeded at -1, so the first findByName brings this count to 0.
			counts.put(user.key, -1);
		}
	}

	@Override
	public synchronized UserItem parseUser(JSONObject resp, RequestType type) {
		// Info responses nest the user under person or owner; other request types are read at the
		// top level.
		if (type == RequestType.peopleGetInfo) {
			resp = ResponseParser.getSubObject(resp, "person");
		} else if (type == RequestType.photoGetInfo) {
			resp = ResponseParser.getSubObject(resp, "owner");
		}

		String fieldValue = UserItem.getFieldValue(resp, type);
		UserItem user = users.get(fieldValue);
		UserItem usernew = new UserItem(fieldValue, resp, type);
		// When containsItem is false the entry is replaced: a new key starts at count 0 and an
		// existing one gets its count plus one, so 2 becomes 3. Otherwise the cached object is
		// returned unchanged.
		if (!containsItem(user, usernew)) {
			int q = user == null ? 0 : counts.get(fieldValue) + 1;
			counts.put(fieldValue, q);
			user = usernew;
			users.put(fieldValue, user);
		}
		return user;
	}

	@Override
	public synchronized UserItem findByName(String fieldValue) {
		if (fieldValue == null)
			throw new NullPointerException();

		UserItem findUser = users.get(fieldValue);
		if (findUser == null)
			return null;

		Integer q = counts.get(fieldValue);
		// Each hit raises the count by one, while a miss leaves both maps untouched.
		counts.put(fieldValue, q + 1);
		return findUser;
	}

	@Override
	public synchronized void clearCache() {
		int count = 0;
		// Only bitmaps are released and the entries stay in the map; the logged number is how many
		// recycleBitmap calls returned true.
		for (UserItem u : users.values())
			if (!containsItem((Object) AppState.account.nsid, (Object) u.key))
				if (u.icon.recycleBitmap())
					count++;

		AppLog.me("Viewer", "Recycle users bitmaps: %d", count);
	}

	@Override
	public synchronized UserItem findById(String fieldValue) {
		// Going through findByName also counts this lookup.
		UserItem user = findByName(fieldValue);

		if (user == null || user.icon.getBitmap() == null) {
			// A null bitmap means null is returned, even when the user is cached but has no icon.
			Bitmap bitmap = new BitmapLoader().load(fieldValue);
			if (bitmap == null)
				return null;

			if (user == null) {
				user = new UserItem(bitmap);
				users.put(fieldValue, user);
				// A new entry starts at count 1.
				counts.put(fieldValue, 1);

				if (user.getDisplayName() == null)
					if (containsItem((Object) AppState.account.nsid, (Object) user.key))
						user.realName = AppState.account.fullName;
			} else {
				user.icon.setBitmap(bitmap);
			}

		}

		return user;
	}

	private UserItem toUser(FlickrUser currentUser) {
		// Built with no bitmap; only the key and the real name are filled in.
		UserItem user = new UserItem(null);
		user.key = currentUser.nsid;
		user.realName = currentUser.fullName;
		return user;
	}
}
