/*
 * Menu helpers on top of the shared base class. They add items whose titles come from string
 * resources through ResourceHelper, bind a MenuEntry's icon and title to an ImageView, find and
 * list items or their ids, and toggle item visibility.
 */
package com.jalnetor.yura.commons.helpers;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jalnetor.commons.menu.MenuEntry;
import com.jalnetor.yura.commons.ResourceHelper;
import com.elmelia.Converter;

import java.util.List;

public class MenuUtils extends com.jalnetor.commons.utils.MenuUtils {

	/**
	 * Adds to group 0 with order 0. An iconId of -1 means no icon is set.
	 */
	public static MenuItem addMenuItem(Menu menu, int id, int menuTextId, int iconId) {
		MenuItem item = menu.add(0, id, 0, ResourceHelper.getString(menuTextId));
		if (iconId != -1) {
			item.setIcon(iconId);
		}
		return item;
	}

	public static MenuItem addMenuItem(Menu menu, int id, int menuTextId, int order, int iconId) {
		String text = ResourceHelper.getString(menuTextId);
		return addMenuItem(menu, id, text, order, iconId);
	}

	public static void bindIcon(MenuEntry entry, ImageView imageView) {
		// Passing -1 for both means no reset image and no fallback description.
		bindIcon(entry, imageView, -1, -1);
	}

	public static String showAsActionName(int action) {
		// Only exact single values get a name. A combined flag value, such as
		// SHOW_AS_ACTION_IF_ROOM together with SHOW_AS_ACTION_WITH_TEXT, yields "UNKNOWN".
		if (action == MenuItem.SHOW_AS_ACTION_NEVER) {
			return "SHOW_AS_ACTION_NEVER";
		} else if (action == MenuItem.SHOW_AS_ACTION_ALWAYS) {
			return "SHOW_AS_ACTION_ALWAYS";
		} else if (action == MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) {
			return "SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW";
		} else if (action == MenuItem.SHOW_AS_ACTION_IF_ROOM) {
			return "SHOW_AS_ACTION_IF_ROOM";
		} else if (action == MenuItem.SHOW_AS_ACTION_WITH_TEXT) {
			return "SHOW_AS_ACTION_WITH_TEXT";
		}
		return "UNKNOWN";
	}

	public static void bindIcon(MenuEntry entry, ImageView imageView, int resetId, int accessibilityTextId) {
		// The icon is chosen in this order: the resource id if it is 1 or more, then the entry's
		// Drawable, then resetId if positive. Otherwise the image is cleared.
		int resourceId = entry.getIconResId();
		if (resourceId < 1) {
			Drawable d = entry.getIcon();
			if (d == null) {
				if (resetId > 0) {
					imageView.setImageResource(resetId);
				} else {
					imageView.setImageBitmap(null);
				}
			} else {
				imageView.setImageDrawable(d);
			}
		} else {
			imageView.setImageResource(resourceId);
		}

		CharSequence title = entry.getTitle();
		// The fallback text is used only when the entry has no title. Otherwise the description is
		// the title, which may be null.
		if (title == null && accessibilityTextId > 0) {
			title = ResourceHelper.getString(accessibilityTextId);
		}
		imageView.setContentDescription(title);
	}

	public static MenuItem findMenuItem(Menu menu, int menuId) {
		// Only items held directly in this menu are scanned, in order. The first matching id wins,
		// and null means there is no match.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getItemId() == menuId) {
				return item;
			}
		}
		return null;
	}

	private static Converter<MenuEntry, Integer> itemIdMapper;

	public static List<Integer> getItemIds(List<MenuEntry> menu) {
		// The mapper holds no state, so one shared instance is created on first use and reused.
		if (itemIdMapper == null) {
			itemIdMapper = new MenuItemIdMapper();
		}

		return CoreUtils.mapToList(menu, itemIdMapper);
	}

	public static List<Integer> getItemIds(Menu menu) {
		List<Integer> r = CoreUtils.newList();

		for (int i = 0; i < menu.size(); i++) {
			r.add(menu.getItem(i).getItemId());
		}
		return r;
	}

	public static void inflateMenu(AppCompatActivity activity, Menu menu, int params) {
		activity.getMenuInflater().inflate(params, menu);
	}

	public static void setItemsVisible(Menu menu, boolean visible, Integer... ids) {
		// Ids with no matching item are skipped.
		if (CoreUtils.isEmptyArray(ids))
			return;
		for (int id : ids) {
			MenuItem item = menu.findItem(id);
			if (item != null)
				item.setVisible(visible);
		}
	}

	public static List<MenuItem> setAllItemsVisible(Menu menu, boolean visible) {
		List<MenuItem> items = getAllItems(menu);
		for (MenuItem item : items) {
			item.setVisible(visible);
		}
		return items;
	}

	public static List<MenuItem> getAllItems(Menu menu) {
		List<MenuItem> items = CoreUtils.newList();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item != null)
				items.add(item);
		}
		return items;
	}
}
