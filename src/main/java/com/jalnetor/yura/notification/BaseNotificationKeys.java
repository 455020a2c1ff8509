package com.jalnetor.yura.notification;

/** The notification extras: {@link NotificationKeys}. */
public interface BaseNotificationKeys extends NotificationKeys {
}
