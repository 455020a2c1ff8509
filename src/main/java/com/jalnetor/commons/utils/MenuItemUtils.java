/*
 * Adds menu items and reads or sets their show-as-action mode across plain MenuItem objects,
 * support-library MenuItemImpl items, MenuItemWrapperICS wrappers and the app's CustomMenuItem.
 * The first five constants have the same values as MenuItem's SHOW_AS_ACTION constants. An icon
 * resource id of -1 means no icon throughout.
 */
package com.jalnetor.commons.utils;

import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuItemWrapperICS;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.commons.menu.CustomMenuItem;

import java.lang.reflect.Field;

public class MenuItemUtils {

	public static final int SHOW_AS_ACTION_NEVER = 0x00;
	public static final int SHOW_AS_ACTION_IF_ROOM = 0x01;
	public static final int SHOW_AS_ACTION_ALWAYS = 0x02;
	public static final int SHOW_AS_ACTION_WITH_TEXT = 0x04;
	public static final int SHOW_AS_ACTION_COLLAPSE = 0x08;
	public static final int SHOW_AS_ACTION_FLAGS_MASK = 0x50000;

	// Items with an icon are shown if there is room, items without one are never shown
	public static MenuItem addMenuItem(Menu menu, int menuId, String caption, int iconResId) {
		return addMenuItem(menu, menuId, caption, iconResId,
				iconResId != -1 ? SHOW_AS_ACTION_IF_ROOM : SHOW_AS_ACTION_NEVER);
	}

	public static MenuItem addMenuItem(Menu menu, int menuId, String caption, int iconResId, int showAsAction) {
		MenuItem item = menu.add(Menu.NONE, menuId, Menu.NONE, caption);
		if (iconResId != -1) {
			item.setIcon(iconResId);
		}
		setShowAsAction2(item, showAsAction);
		return item;
	}

	public static MenuItem addMenuItem(Menu menu, int menuId, String caption) {
		return addMenuItem(menu, menuId, caption, -1);
	}

	/**
	 * The checks run from the most specific type first, so a CustomMenuItem or MenuItemImpl
	 * receives the call through its own class. Null items are ignored.
	 */
	public static void setShowAsAction2(MenuItem item, int showAsAction) {
		if (item == null)
			return;
		if (item instanceof CustomMenuItem) {
			CustomMenuItem mi = (CustomMenuItem) item;
			mi.setShowAsAction(showAsAction);
		} else if (item instanceof MenuItemImpl) {
			MenuItemImpl mi = (MenuItemImpl) item;
			mi.setShowAsAction(showAsAction);
		} else {
			item.setShowAsAction(showAsAction);
		}
	}

	public static int getShowAsAction2(MenuItem item) {
		int result;

		if (item instanceof CustomMenuItem) {
			CustomMenuItem mi = (CustomMenuItem) item;
			result = mi.getShowAsAction();
		} else if (item instanceof MenuItemImpl) {
			MenuItemImpl mi = (MenuItemImpl) item;
			// MenuItemImpl only exposes whether it requires or requests an action button, so the
			// result is reduced to ALWAYS, IF_ROOM or NEVER, and bits such as WITH_TEXT are not
			// returned.
			result = mi.requiresActionButton() ? SHOW_AS_ACTION_ALWAYS : mi.requestsActionButton() ? SHOW_AS_ACTION_IF_ROOM : SHOW_AS_ACTION_NEVER;
		} else if (item instanceof MenuItemWrapperICS) {
			MenuItemWrapperICS mi = (MenuItemWrapperICS) item;
			// A wrapper is unwrapped and the inner item is read recursively.
			result = getShowAsAction2(mi.getWrappedObject());
		} else {
			try {
				// The mShowAsAction field is looked up once, from the class of the first item that
				// reaches this branch, and cached in showAsActionField. Any reflection failure is
				// rethrown as a RuntimeException.
				if (showAsActionField == null) {
					showAsActionField = ReflectionUtils.getField(item.getClass(), "mShowAsAction");
				}
				result = showAsActionField.getInt(item);
			} catch (Exception ee) {
				throw new RuntimeException(ee);
			}
		}

		return result;
	}

	private static Field showAsActionField;

	public static void setShowAlways(MenuItem item) {
		setShowAsAction2(item, SHOW_AS_ACTION_ALWAYS);
	}

	public static void setShowNever(MenuItem item) {
		setShowAsAction2(item, SHOW_AS_ACTION_NEVER);
	}

	public static void setShowIfRoom(MenuItem item) {
		setShowAsAction2(item, SHOW_AS_ACTION_IF_ROOM);
	}

}
