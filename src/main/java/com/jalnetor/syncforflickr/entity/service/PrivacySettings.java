/*
 * Holds the three Flickr visibility flags, which come from JSON 0/1 fields or from a Privacy
 * value. addToParams writes them back as request parameters, and getPrivacy folds them into a
 * single Privacy.
 */
package com.jalnetor.syncforflickr.entity.service;

import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.helpers.BooleanUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class PrivacySettings {
	public boolean isPublic;
	public boolean isFriend;
	public boolean isFamily;

	public PrivacySettings(final JSONObject json) {
		isPublic = ResponseParser.getBooleanFromInt(json, "ispublic", false);
		isFriend = ResponseParser.getBooleanFromInt(json, "isfriend", false);
		isFamily = ResponseParser.getBooleanFromInt(json, "isfamily", false);
	}

	/**
	 * friendsAndFamily sets both the friend and family flags; Privacy values other than the four
	 * named here leave all three false.
	 */
	public PrivacySettings(final Privacy privacy) {
		isPublic = privacy == Privacy.public_;
		isFriend = privacy == Privacy.friendsOnly
			|| privacy == Privacy.friendsAndFamily;
		isFamily = privacy == Privacy.familyOnly
			|| privacy == Privacy.friendsAndFamily;
	}

	/**
	 * Writes is_public, is_friend and is_family as bit strings, overwriting existing keys.
	 */
	public void addToParams(final TreeMap<String, Object> params) {
		putFlag(params, "is_public", isPublic);
		putFlag(params, "is_friend", isFriend);
		putFlag(params, "is_family", isFamily);
	}

	private void putFlag(TreeMap<String, Object> params, String key,
		boolean flag) {
		params.put(key, BooleanUtils.toBitString(flag));
	}

	/**
	 * Public wins over the other flags, so isPublic with isFriend set still gives public_; with no
	 * flag set the result is private_.
	 */
	public Privacy getPrivacy() {
		return isPublic ? Privacy.public_ : isFriend && isFamily ? Privacy.friendsAndFamily
			: isFamily ? Privacy.familyOnly : isFriend ? Privacy.friendsOnly : Privacy.private_;
	}
}
