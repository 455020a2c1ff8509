/*
 * A ResourceCache of strings, each loaded by ResourceHelper.getString on first request. setText
 * looks the string up through get, so listed ids are cached and other ids go to
 * ResourceHelper.getResource.
 */
package com.jalnetor.yura.components.cache;

import android.widget.TextView;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class StringCache extends ResourceCache<String> {
	public StringCache(int... ids) {
		super(ids);
	}

	@Override
	protected String create(int id) {
		return createString(id);
	}

	public void setText(TextView textView, int id) {
		CoreUtils.setTextSafe(textView, get(id));
	}

	protected String createString(int id) {
		return ResourceHelper.getString(id);
	}
}
