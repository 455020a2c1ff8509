/*
 * Prefixes every extras key with ActivityUtils.getPrefix, which is read once per instance, so the
 * builder and the reader use the same key names.
 */
package com.jalnetor.yura.components.extras;

import com.jalnetor.yura.commons.helpers.ActivityUtils;

class BundleKeys {
	private final String prefix;

	public BundleKeys() {
		super();
		prefix = ActivityUtils.getPrefix();
	}

	protected String withPrefix(String name) {
		return prefix + name;
	}
}
