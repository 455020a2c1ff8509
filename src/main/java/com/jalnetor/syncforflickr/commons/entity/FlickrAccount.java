/*
 * Stores a Flickr account as a FlickrUser subtype: the id, OAuth token and token secret, username
 * and full name. These are read from JSON or a cursor and written back by fill under the same
 * column names.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.JsonUtils;
import com.elmelia.db.DbValues;
import com.elmelia.db.DbCursor;

import org.json.JSONObject;

public class FlickrAccount extends FlickrUser {

	public FlickrAccount() {
	}

	public FlickrAccount(String nsid) {
		super(nsid);
	}

	public FlickrAccount(JSONObject g) {
		nsid = JsonUtils.getString(g, "fid");
		oauthToken = JsonUtils.getString(g, "oauthToken");
		oauthTokenSecret = JsonUtils.getString(g, "oauthTokenSecret");
		username = JsonUtils.getString(g, "username");
		fullName = JsonUtils.getString(g, "fullName");
	}

	public FlickrAccount(DbCursor c) {
		super(c);
		nsid = c.readString();
		oauthToken = c.readString();
		oauthTokenSecret = c.readString();
		username = c.readString();
		fullName = c.readString();
		// Runs only after every field is read, so the listener sees a complete account.
		SyncUtils.onAccountLoaded(this);
	}

	@Override
	public void fill(DbValues d) {
		d.put("fid", nsid).put("oauthToken", oauthToken).put("oauthTokenSecret", oauthTokenSecret).put("username", username)
				.put("fullName", fullName);
	}

	@Override
	public void save() {
		// Resets base state, then passes this account's rowId to the album table's removeAccount.
		resetBase();
		SyncDatabases.getAlbumTable().removeAccount(rowId);
	}

	@Override
	public int getKind() {
		return 1;
	}
}
