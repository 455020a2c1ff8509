/*
 * Fills an OverflowMenu from a parsed menu resource and builds the list popups that the menu
 * shows. populate splits items by the showAsAction if-room flag into toolbar buttons and overflow
 * entries. createPopupFor and createPopup each wrap an adapter and a click listener and pass them
 * to buildPopup. buildPopup measures every row once to size the popup, so the adapter must be able
 * to produce each row view up front.
 */
package com.jalnetor.commons.overflow;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.jalnetor.commons.popup.MyPopupWindow;
import android.widget.PopupWindow;

import com.jalnetor.R.attr;
import com.jalnetor.commons.ThemeAttributes;
import com.jalnetor.views.ViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class OverflowPopups {
	public static void show(Context context, OverflowMenu menu, int id) {
		List<MenuItemInfo> items = MenuXmlParser.inflate(context, id);
		populate(menu, items);
	}

	public static void populate(OverflowMenu menu, List<MenuItemInfo> items) {
	   	List<MenuItemInfo> showAsActionIfRoom = new ArrayList<MenuItemInfo>();
        List<MenuItemInfo> showInOverflow = new ArrayList<MenuItemInfo>();

        for (MenuItemInfo item : items) {
            // Example: a showAsAction of -1 (the parser default), or any value with the if-room
            // bit set, passes the test; a value of 0 goes to the overflow.
            if (hasFlag(item.showAsAction, MenuItem.SHOW_AS_ACTION_IF_ROOM))
                showAsActionIfRoom.add(item);
            else
            	showInOverflow.add(item);
        }

        // Buttons are added first, so the overflow button created by the first addItem call
        // follows them.
        for (MenuItemInfo item : showAsActionIfRoom)
            menu.addButton(item);

        for (MenuItemInfo item : showInOverflow)
            menu.addItem(item);
	}

	private static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
	}

	static public <T> MyPopupWindow createPopup(View anchor, ListAdapter adapter, SelectListener listener) {
		return buildPopup(anchor, adapter, false, new SelectListenerAdapter(listener));
	}

	static public MyPopupWindow createPopupFor(View anchor, List<MenuItemInfo> items,
			ItemCallback callback) {
		Context context = anchor.getContext();
		// builds a basic popup
		OverflowAdapter adapter = new OverflowAdapter(context, items);
		ItemClickListener listener = new ItemCallbackAdapter(items, callback);
		// callback must be non-null here, because isEnabled decides whether the menu key dismisses
		// the popup.
		return buildPopup(anchor, adapter, callback.isEnabled(), listener);
	}

	static public MyPopupWindow buildPopup(View anchor, ListAdapter adapter, boolean dismissOnMenu,
			ItemClickListener callback) {
		Context context = anchor.getContext();

		// get some resources
		ThemeAttributes resources = new ThemeAttributes(context);
		Drawable background = resources.getDrawable(attr.overflow_background);
		Drawable divider = resources.getDrawable(attr.overflow_divider);

		// provide some fallbacks if none have been supplied
		background = background != null ? background : new ColorDrawable(0xff202020);
		divider = divider != null ? divider : new ColorDrawable(0xff303030);

		// create and style the ListView
		ListView list = (ListView) ViewBuilder.of(new ListView(context)).build();
		list.setAdapter(adapter);
		list.setCacheColorHint(0);

		// Rows are measured before the list is shown. An empty adapter measures 0 wide, so the
		// floor of 150 applies.
		int w = Math.max(150, measureMaxWidth(context, adapter));
		// The height uses the list's divider height as read at this point, before
		// setDividerHeight(1) below changes it.
		int h = measureHeight(context, w, adapter, list.getDividerHeight());

		// create the popup
		MyPopupWindow popup = new MyPopupWindow(context);
		list.setDivider(divider);
		list.setDividerHeight(1);

		popup.a(background);

		// adjust for the background padding, if there is any
		Drawable bg = popup.a();
		if (bg != null) {
			Rect padding = new Rect();
			bg.getPadding(padding);
			// Example: background padding of 4 on every side turns 150 by 200 into 160 by 208; the
			// width gains two more than its padding.
			h += padding.top + padding.bottom;
			w += padding.left + padding.right + 2;
		}
		int maxHeight = popup.c(anchor);
		h = Math.min(h, maxHeight);

		popup.a(list);
		popup.f(w);
		popup.e(h);
		popup.c(true);
		popup.a(true);
		popup.b(PopupWindow.INPUT_METHOD_NOT_NEEDED);

		// set the OnItemClickListener; it also dismisses the popup
		list.setOnItemClickListener(new PopupItemClickListener(callback, popup));
		popup.b(anchor);

		list.setOnKeyListener(new PopupKeyListener(dismissOnMenu, popup));

		return popup;
	}

	/**
	 * Skips the call when no listener is set.
	 */
	static protected <T> void notifyItemClick(ItemCallback listener, int id, View button) {
		if (listener != null)
			listener.onItemClick(id, button);
	}

	/**
	 * Measures each row with no width or height limit and returns the widest. One view is reused
	 * across rows and dropped when the view type changes, so getView never receives a view of the
	 * wrong type.
	 */
	private static int measureMaxWidth(Context context, ListAdapter adapter) {
		FrameLayout container = new FrameLayout(context);
		View itemView = null;

		int itemType = 0;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		int w = 0;
		final int count = adapter.getCount();

		for (int i = 0; i < count; i++) {
			int positionType = adapter.getItemViewType(i);
			if (positionType != itemType) {
				itemType = positionType;
				itemView = null;
			}

			itemView = adapter.getView(i, itemView, container);

			itemView.measure(widthSpec, heightSpec);
			w = Math.max(w, itemView.getMeasuredWidth());

		}
		return w;
	}

	private static int measureHeight(Context context, int maxWidth, ListAdapter adapter,
			int dividerHeight) {
		FrameLayout container = new FrameLayout(context);
		View itemView = null;

		int itemType = 0;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		int h = 0;
		final int count = adapter.getCount();

		for (int i = 0; i < count; i++) {
			int positionType = adapter.getItemViewType(i);
			if (positionType != itemType) {
				itemType = positionType;
				itemView = null;
			}

			itemView = adapter.getView(i, itemView, container);

			itemView.measure(widthSpec, heightSpec);
			h += itemView.getMeasuredHeight();

		}
		// Example: three rows 48 high with a divider height of 2 give 144 + 6 = 150.
		return h + (adapter.getCount() * dividerHeight);
	}

	/**
	 * Reads one attribute from the theme with myToolbarStyle as the default style, and recycles
	 * the TypedArray whether or not the read succeeds.
	 */
	private static Drawable resolveDrawable(Resources.Theme theme, int attrId) {
		TypedArray a = theme.obtainStyledAttributes(null, new int[] { attrId },
				attr.myToolbarStyle, 0);
		try {
			int idx = a.getIndex(0);
			TypedValue tv = new TypedValue();
			a.getValue(idx, tv);
			return a.getDrawable(idx);
		} finally {
			a.recycle();
		}
	}
}
