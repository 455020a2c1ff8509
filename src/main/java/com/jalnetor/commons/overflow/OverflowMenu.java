/*
 * Builds a toolbar of buttons inside an Activity's LinearLayout and keeps a list of overflow items
 * that are shown in a popup. Buttons come from addButton and overflow entries from addItem. The
 * first addItem call also adds the overflow button, so that button lands after any buttons added
 * before it. Button clicks go through ItemClickHandler and overflow clicks through
 * OverflowClickListener, both of which call back into this class. The ItemCallback set by
 * setCallback receives selections and is handed to each popup.
 */
package com.jalnetor.commons.overflow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnetor.R.attr;
import com.jalnetor.R.id;
import com.jalnetor.commons.utils.ButtonTextUtils;
import com.jalnetor.commons.utils.Drawables;
import com.jalnetor.commons.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class OverflowMenu {
	private Activity activity;
	private LinearLayout container;
	private int overflowIcon;
	private LayoutInflater inflater;
	private ItemCallback callback;
	private List<MenuItemInfo> items = new ArrayList<MenuItemInfo>();
	
	public OverflowMenu(Activity activity, int layoutId, int overFlowIcon) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) activity.findViewById(layoutId);
		// -1 means no icon was given, so the overflow icon resource is read from the theme's
		// toolbar style.
		this.overflowIcon = overFlowIcon == -1 ? ThemeUtils.resolveInt(getTheme(), attr.myToolbarStyle, attr.toolbarOverflowIcon) : overFlowIcon;
		container.setBackgroundDrawable(ThemeUtils.resolveDrawable(getTheme(), attr.myToolbarStyle, android.R.attr.background));
	}
	
	public OverflowMenu(Activity activity, int layoutId) {
		this(activity, layoutId, -1);
	}
	
	public void setCallback(ItemCallback callback) {
		this.callback = callback;
	}
	
	public void addItem(MenuItemInfo item) {
		// An empty list means no overflow button exists yet. clear() empties the list along with
		// the views, so a new overflow button is added after clearing.
		if(items.size() == 0) {
			addOverflowButton();
		}
		items.add(item);		
	}
	
	private void addOverflowButton() {
        MenuItemInfo overflow = new MenuItemInfo();
        overflow.itemId = id.overflow;
        overflow.iconRes = overflowIcon;
        final View anchor = addButton(overflow);
        anchor.setOnClickListener(new OverflowClickListener(this, anchor));
	}
	
	protected void showOverflow(View anchor) {
		showPopup(anchor, items);
	}

	public void showPopup(View anchor, List<MenuItemInfo> items) {
		OverflowPopups.createPopupFor(anchor, items, callback);
	}
	
	public View addButton(MenuItemInfo item) {
		return buildButton(item);
	}

	private View buildButton(MenuItemInfo item) {
        // iconRes must name a real drawable; it is passed to getDrawable unchecked, so an iconRes
        // of 0 throws.
        Drawable drawable = activity.getResources().getDrawable(item.iconRes);
        Button button = styleButton(activity, drawable, item.title);
        button.setId(item.itemId);
        button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        container.addView(button);
        // The overflow button is skipped here because addOverflowButton sets its own
        // OverflowClickListener on it.
        if (item.itemId != id.overflow)
        	button.setOnClickListener(new ItemClickHandler(this, item, button));
        return button;
	}

	protected void showPopupWith(View anchor, List<MenuItemInfo> subItems) {
		showPopup(anchor, subItems);		
	}

	private Button styleButton(Context context, Drawable drawable, CharSequence text) {
		Button button = new Button(context);
		button.setBackgroundDrawable(ThemeUtils.resolveDrawable(getTheme(), attr.myToolbarStyle, attr.toolbarItemBackground));
		int h = (int) ThemeUtils.resolveDimension(getTheme(), attr.myToolbarStyle, attr.toolbarHeight);
		int w = (int) ThemeUtils.resolveDimension(getTheme(), attr.myToolbarStyle, attr.toolbarItemIconWidth);
		// The cast requires a bitmap drawable; any other drawable type throws ClassCastException
		// here.
		BitmapDrawable bd = (BitmapDrawable) drawable;
		// The icon is sized to the theme's item icon width by the toolbar height, both before and
		// after the dual-state wrapping.
		bd.setBounds(0,0,w,h);
		bd.setGravity(Gravity.CENTER);
		drawable = Drawables.createDualStateDrawable(bd);
		drawable.setBounds(0, 0, w, h);
		button.setCompoundDrawables(drawable, null, null, null);
		button.setSingleLine(true);
		button.setGravity(Gravity.CENTER_VERTICAL);
		ButtonTextUtils.setText(button, text);
		button.setPadding(0, 0, 0, 0);
		button.setMinWidth(0);
		button.setMinimumWidth(0);
		return button;
	}
	
	protected void onItemSelected(int id) {
		// Direct button selections pass a null view, unlike popup selections, which pass the
		// clicked row.
		if(callback != null)
			callback.onItemClick(id, null);
	}
	

	private Theme getTheme() {
		return activity.getTheme();
	}

	public View findButton(int id) {
		return container.findViewById(id);
	}

	public void clear() {
		container.removeAllViews();
		items.clear();
	}



}
