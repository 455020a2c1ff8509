/*
 * Intent extra names used by the app's notifications: the page to open, the SD write-access flag
 * and the sync error count.
 */
package com.jalnetor.syncforflickr.notifications;

import com.jalnetor.yura.notification.BaseNotificationKeys;

public interface NotificationKeys extends BaseNotificationKeys {
	String FRAGMENT_TO_SHOW_EXTRA = "com.jalnetor.yura.notification.FRAGMENT_TO_SHOW";
	String SD_GRANT_WRITE_EXTRA = "com.jalnetor.yura.SD_GRANT_WRITE";
	String SYNC_ERRORS_EXTRA = "com.jalnetor.yura.notification.SYNC_ERRORS";
}
