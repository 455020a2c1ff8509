/*
 * Callback through which ActivityNotifier hands a rebuilt, launchable NotificationItem to its
 * activity.
 */
package com.jalnetor.yura.notification.content;

public interface NotificationListener {

	void onNotification(NotificationItem notification);

}
