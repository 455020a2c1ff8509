/*
 * Connection policy for syncing: syncOnWiFiOnly (the default), syncOnWifi3g or syncOnlyWhenIAskTo.
 * parse returns aDefault for null or unknown names and logs the unknown ones.
 */
package com.jalnetor.syncforflickr.commons.entity.enums;

import com.jalnetor.syncforflickr.AppLog;

public enum SyncMode {
	syncOnWiFiOnly, syncOnWifi3g, syncOnlyWhenIAskTo;

	public static SyncMode DEFAULT = syncOnWiFiOnly;

	public static SyncMode parse(String aValue, SyncMode aDefault) {
		if (aValue != null)
			try {
				return SyncMode.valueOf(aValue);
			} catch (Exception e) {
				AppLog.it(e);
			}
		return aDefault;
	}
}
