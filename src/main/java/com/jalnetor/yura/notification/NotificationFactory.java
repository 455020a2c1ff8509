/*
 * Static helpers that create an ActivityNotifier only for activities carrying TypeMarker, and that
 * rebuild NotificationItem subclasses from bundle extras by reflection.
 */
package com.jalnetor.yura.notification;

import android.os.Bundle;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.annotations.TypeMarker;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;
import com.jalnetor.yura.notification.content.NotificationItem;

public class NotificationFactory {

	public static ActivityNotifier forActivity(YActivity activity) {
		// only activities marked with the annotation get notification handling
		boolean supports = activity.getClass().isAnnotationPresent(TypeMarker.class);
		return supports ? new ActivityNotifier(activity) : null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends NotificationItem> T fromBundle(Bundle bundle) {
		T cls = null;
		// putExtras stores getClass().getName() under this key, so the same subclass is rebuilt.
		// It is handed Bundle.class and the bundle, so it needs a Bundle constructor.
		String className = bundle.getString(NotificationKeys.EXTRA_NOTIFICATION_CLASS);
		if (className != null) {
			try {
				cls = (T) ReflectionUtils.newInstance(Class.forName(className), Bundle.class, bundle);
			} catch (Exception ex) {
				// A failure to look up or construct the class surfaces as an unchecked exception,
				// while a missing class name returns null.
				throw new RuntimeException(ex);
			}
		}
		return cls;
	}
}
