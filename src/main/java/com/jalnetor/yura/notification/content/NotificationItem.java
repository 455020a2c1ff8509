/*
 * Describes one status-bar notification and posts it. showNotification builds it with the
 * support-library builder and wraps a broadcast intent filled by putExtras in a pending intent. It
 * then applies the NotificationDefaults and posts the result under notificationId. The Bundle
 * constructor reverses putExtras so NotificationFactory can rebuild the same subclass after a tap.
 * putExtras is protected, so subclasses can add extras.
 */
package com.jalnetor.yura.notification.content;

import android.app.Notification;

import com.jalnetor.commons.Ids;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.notification.NotificationKeys;

public class NotificationItem extends BaseEntity implements NotificationKeys {

	public int iconId;
	public String title;
	public String text;
	public NotificationDefaults defaults;
	public String launchActivityClassName;
	/**
	 * -1 means no id yet; showNotification then takes one from Ids.nextId and keeps it, so
	 * repeated calls reuse that id.
	 */
	public int notificationId = -1;

	public NotificationItem() {
		super();
		defaults = new NotificationDefaults();
	}

	public NotificationItem(Bundle bundle) {
		super();
		this.launchActivityClassName = bundle.getString(NotificationKeys.EXTRA_LAUNCH_ACTIVITY_CLASS_NAME);
		// Without a launch class every other field keeps its default, defaults included, which
		// stays null, and isLaunchable returns false.
		if (this.launchActivityClassName != null) {
			this.notificationId = bundle.getInt(NotificationKeys.EXTRA_ID);
			this.title = bundle.getString(NotificationKeys.EXTRA_TITLE);
			this.text = bundle.getString(NotificationKeys.EXTRA_TEXT);
			this.iconId = bundle.getInt(NotificationKeys.EXTRA_ICON_ID);
			this.defaults = new NotificationDefaults(bundle);
		}
	}

	public int show() {
		Context context = ContextHolder.get(Context.class);
		return showNotification(context);
	}

	public int showNotification(Context context) {
		// NotificationReceiver ignores broadcasts that lack a launch class, so one is required
		// here.
		if (launchActivityClassName == null) {
			throw new NullPointerException("setLaunchActivityClass");
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		// An icon id of 0 or less counts as unset.
		if (iconId > 0) {
			builder.setSmallIcon(iconId);
		}

		if (title != null) {
			builder.setContentTitle(title);
		}
		if (text != null) {
			// The text appears both as the collapsed line and as expandable big text.
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(text);
			builder.setStyle(bigTextStyle);
			builder.setContentText(text);
		}

		if (notificationId == -1) {
			notificationId = Ids.nextId();
		}

		Intent intent = new Intent(NotificationKeys.ACTION_NOTIFICATION_RECEIVE);
		putExtras(intent);
		// The id doubles as the request code, so each notification gets its own pending intent.
		// FLAG_UPDATE_CURRENT refreshes the extras when the same id is posted again.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		NotificationManager manager = CoreUtils.getNotificationManager();
		Notification notification = builder.build();
		// applyTo edits notification.defaults directly, so it has to run after build().
		defaults.applyTo(notification, intent);

		manager.notify(notificationId, notification);
		return notificationId;
	}

	/**
	 * Cancels by the stored id, which is -1 until showNotification or setId assigns one.
	 */
	public void cancel2(Context context) {
		NotificationManager manager = CoreUtils.getNotificationManager();
		manager.cancel(notificationId);
	}

	public <T extends YActivity> void attachActivity(T activity) {
		throw new NotImplementedException();
	}

	/**
	 * ActivityNotifier.handleIntent delivers only items for which this returns true.
	 */
	public boolean isLaunchable() {
		return launchActivityClassName != null;
	}

	public NotificationItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public NotificationItem setText(String text) {
		this.text = text;
		return this;
	}

	public NotificationItem setTextFormat(String format, Object... args) {
		this.text = String.format(format, args);
		return this;
	}

	public NotificationItem setTextRes(int id) {
		this.text = ResourceHelper.getString(id);
		return this;
	}

	public NotificationItem setTextResFormat(int id, Object... args) {
		this.text = ResourceHelper.formatString(id, args);
		return this;
	}

	public NotificationItem setIconId(int iconId) {
		this.iconId = iconId;
		return this;
	}

	public NotificationItem setLaunchActivityClass(Class<?> cls) {
		this.launchActivityClassName = cls.getName();
		return this;
	}

	public NotificationItem setId(int id) {
		this.notificationId = id;
		return this;
	}

	/**
	 * The class name lets NotificationFactory.fromBundle recreate this subclass. Title, text and
	 * icon are written only when set, which matches the checks in showNotification.
	 */
	protected void putExtras(Intent intent) {
		intent.putExtra(NotificationKeys.EXTRA_ID, notificationId);
		intent.putExtra(NotificationKeys.EXTRA_LAUNCH_ACTIVITY_CLASS_NAME, launchActivityClassName);
		intent.putExtra(NotificationKeys.EXTRA_NOTIFICATION_CLASS, getClass().getName());

		if (title != null) {
			intent.putExtra(NotificationKeys.EXTRA_TITLE, title);
		}
		if (text != null) {
			intent.putExtra(NotificationKeys.EXTRA_TEXT, text);
		}
		if (iconId > 0) {
			intent.putExtra(NotificationKeys.EXTRA_ICON_ID, iconId);
		}
	}
}
