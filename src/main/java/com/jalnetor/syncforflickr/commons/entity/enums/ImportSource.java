/*
 * Where imported items come from: a file, the camera, or asking, which is the default. parse
 * returns aDefault for null or for a name that is not a constant, logging the latter.
 */
package com.jalnetor.syncforflickr.commons.entity.enums;

import com.jalnetor.syncforflickr.AppLog;

public enum ImportSource {
	file, camera, ask;

	public static final ImportSource DEFAULT = ask;

	public static ImportSource parse(String aValue, ImportSource aDefault) {
		if (aValue != null)
			try {
				return ImportSource.valueOf(aValue);
			} catch (Exception e) {
				AppLog.it(e);
			}
		return aDefault;
	}
}
