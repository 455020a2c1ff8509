/*
 * A notification that, when opened, starts MainActivity and navigates it to a chosen FragmentPage.
 * putExtras writes the page into the launch intent as an integer code, and the Bundle constructor
 * reads it back. attachActivity then shows that page, asking for a refresh when the id is ID_3.
 * Setters return this so calls can be chained, and the shared defaultStyle has all default effects
 * enabled.
 */
package com.jalnetor.syncforflickr.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.notification.content.NotificationDefaults;
import com.jalnetor.yura.notification.content.NotificationItem;

public class FragmentNotification extends NotificationItem implements NotificationKeys {
	/** Notification Ids */
	public static int ID_0 = 0;
	public static int ID_1 = 1;
	public static int ID_2 = 2;
	/**
	 * Has the same value as ID_2; SyncErrorsNotification uses this name.
	 */
	public static int ID_2_ALT = 2;
	public static int ID_3 = 3;
	/** Ids of the trash failure notifications: each one replaces its previous copy. */
	public static final int TRASH_ALBUM_ACTION = 4;
	public static final int TRASH_DIR_ACTION = 5;

	/** Обычный вид уведомления: звук, вибрация и индикатор по умолчанию. */
	public static final NotificationDefaults defaultStyle = new NotificationDefaults();

	static {
		defaultStyle.enableAll();
	}

	public FragmentPage fragment;

	/**
	 * The app name is looked up once into the static title3 and reused by later instances;
	 * defaults are enabled on this instance's own object, not on defaultStyle.
	 */
	public FragmentNotification() {
		setIconId(R.drawable.ic_statusbar);
		if (title3 == null) {
			title3 = ResourceHelper.getString(R.string.app_name);
		}
		setTitle(title3);
		defaults.enableAll();
		setLaunchActivityClass(MainActivity.class);
	}

	public FragmentNotification(final Bundle args) {
		super(args);
		// A bundle without the extra yields getInt's default 0, which is passed to
		// FragmentPage.fromCode as is.
		fragment = FragmentPage.fromCode(args.getInt(FRAGMENT_TO_SHOW_EXTRA));
	}

	public FragmentNotification setFragment(final FragmentPage fragment) {
		this.fragment = fragment;
		return this;
	}

	public FragmentNotification setPage(final FragmentPage page) {
		return setFragment(page);
	}

	public FragmentNotification setTitle(final int titleRes) {
		setTitle(ResourceHelper.getString(titleRes));
		return this;
	}

	public FragmentNotification setMessageRes(final int messageRes) {
		setTextRes(messageRes);
		return this;
	}

	/**
	 * The action value becomes the notification id, the same id attachActivity compares against
	 * ID_3.
	 */
	public FragmentNotification setAction(final int action) {
		setId(action);
		return this;
	}

	public FragmentNotification setStyle(final NotificationDefaults style) {
		// Stores the given object itself, so passing defaultStyle makes this notification share it
		// with every other one that does the same.
		defaults = style;
		return this;
	}

	@Override
	public void attachActivity(final YActivity activity) {
		// The cast assumes the launched activity is a MainActivity, the launch class set by the
		// default constructor.
		MainActivity my = (MainActivity) CoreUtils.cast(activity);
		if (fragment != null) {
			// ID_3 opens the fragment with a refresh
			Boolean refresh = notificationId == ID_3 ? true : null;
			Navigator.setContent(my, fragment, refresh);
		}
	}

	@Override
	protected void putExtras(final Intent intent) {
		super.putExtras(intent);
		if (fragment != null) {
			intent.putExtra(FRAGMENT_TO_SHOW_EXTRA, fragment.getCode());
		}
	}

	private static String title3;
}
