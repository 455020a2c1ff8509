/*
 * Gives each thread its own new map on its first get; subclasses may override createMap to supply
 * a different map.
 */
package com.jalnetor.commons.threads;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Map;

class DefaultMapThreadLocal extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createMap();
	}

	protected Map<Object, Object> createMap() {
		return CommonUtils.newHashMap();
	}
}
