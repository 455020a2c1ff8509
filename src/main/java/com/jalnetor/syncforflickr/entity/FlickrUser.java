/*
 * Builds a user record from a URL-encoded query string, taking the first value of each named OAuth
 * and identity parameter, then registers the new user with AppServices.
 */
package com.jalnetor.syncforflickr.entity;

import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.StringUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.DbCursor;
import com.elmelia.db.DbValues;

import java.util.List;
import java.util.Map;

public class FlickrUser extends DbEntity {

	public String				fullName;
	public String				username;
	public String				nsid;
	public String				oauthTokenSecret;
	public String				oauthToken;

	public FlickrUser(String s) {
		Map<String, List<String>> m = HtmlUtils.parseQuery(s);
		fullName = HtmlUtils.getFirstParam(m, "fullname");
		// Only the full name is normalized; the other fields keep the parsed values.
		fullName = StringUtils.normalize(fullName);
		nsid = HtmlUtils.getFirstParam(m, "user_nsid");
		username = HtmlUtils.getFirstParam(m, "username");
		oauthToken = HtmlUtils.getFirstParam(m, "oauth_token");
		oauthTokenSecret = HtmlUtils.getFirstParam(m, "oauth_token_secret");
		// Registration comes last, after every field has been set.
		AppServices.register(this);
	}

	public FlickrUser(DbCursor cursor) {
		super(cursor);
	}

	public FlickrUser() {
	}

	/**
	 * True only when nsid, oauthToken and oauthTokenSecret are all non-null; fullName and username
	 * are not checked.
	 */
	public boolean hasCredentials() {
		return nsid != null && oauthToken != null && oauthTokenSecret != null;
	}

	@Override
	public int getKind() {
		throw new NotImplementedException();
	}

	@Override
	public void fill(DbValues values) {
		throw new NotImplementedException();
	}

	/**
	 * Overridden to do nothing, so the inherited save is reached only through resetBase.
	 */
	@Override
	public void save() {
	}

	protected void resetBase() {
		super.save();
	}

}
