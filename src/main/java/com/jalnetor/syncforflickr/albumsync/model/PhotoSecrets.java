/*
 * Holds the secret and the original secret, both read from the "photoid" sub-object of a JSON
 * response.
 */
package com.jalnetor.syncforflickr.albumsync.model;

import static com.jalnetor.yura.commons.helpers.JsonUtils.getString;
import static com.jalnetor.yura.commons.helpers.JsonUtils.getSubObject;

import com.jalnetor.yura.commons.entity.BaseEntity;

import org.json.JSONObject;

public class PhotoSecrets extends BaseEntity {
	public String secret;
	public String originalSecret;

	public PhotoSecrets(JSONObject o) {
		super();
		o = getSubObject(o, "photoid");
		secret = getString(o, "secret");
		originalSecret = getString(o, "originalsecret");
	}
}
