/*
 * Shared action and extra keys. NotificationItem writes these extras into its broadcast intent,
 * and NotificationReceiver, NotificationFactory and the Bundle constructors read them back.
 */
package com.jalnetor.yura.notification;

public interface NotificationKeys {

	String ACTION_NOTIFICATION_RECEIVE = "com.jalnetor.yura.notification.NOTIFICATION_RECEIVE";
	
	String EXTRA_LAUNCH_ACTIVITY_CLASS_NAME = "com.jalnetor.yura.notification.LAUNCH_ACTIVITY_CLASS_NAME";
	String EXTRA_NOTIFICATION_CLASS = "com.jalnetor.yura.notification.NOTIFICATION_CLASS";
	String EXTRA_ID = "com.jalnetor.yura.notification.ID";

	/**
	 * NotificationDefaults.applyTo writes these three flags, and its Bundle constructor reads them
	 * back.
	 */
	String EXTRA_DEFAULT_VIBRATE = "com.jalnetor.yura.notification.DEFAULT_VIBRATE";
	String EXTRA_DEFAULT_SOUND = "com.jalnetor.yura.notification.DEFAULT_SOUND";
	String EXTRA_DEFAULT_LIGHTS = "com.jalnetor.yura.notification.DEFAULT_LIGHTS";

	String EXTRA_TITLE = "com.jalnetor.yura.notification.TITLE";
	String EXTRA_TEXT = "com.jalnetor.yura.notification.TEXT";
	String EXTRA_ICON_ID = "com.jalnetor.yura.notification.ICON_ID";
}
