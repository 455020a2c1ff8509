/*
 * Builds a toolbar from the files_viewer_top_bar layout and sends its button taps and popup menu
 * picks to one ItemSource. Taps on all three buttons reach onButtonClick through
 * TopBarClickListener. The overflow button opens a popup, and its picks come back through
 * MenuItemListener, so both paths end in onItemSelected with a menu id. The menu is rebuilt from
 * the ItemSource each time it opens, with the extra action added while its button is hidden.
 * Title, subtitle, avatar and refresh progress are pushed in from outside and written into the
 * TopBarViews holder.
 */
package com.jalnetor.syncforflickr.filesviewer.views.topbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.commons.overflow.OverflowPopups;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.callback.ItemSource;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.error.Errors;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.menu.IconMenuItem;
import com.jalnetor.yura.commons.listeners.NoOpViewListener;

import java.util.List;

public class FilesViewerTopBar extends LinearLayout {
	/**
	 * Created in initView, which every constructor calls, so it is set before any public method
	 * can run.
	 */
	private TopBarViews views;
	/**
	 * Receives the chosen ids and supplies the overflow items. It may stay null; then picks are
	 * dropped and the menu holds only what buildMenuItems adds itself.
	 */
	private ItemSource overflowListener;
	private final NoOpViewListener itemListener = new MenuItemListener(this);
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView hands it to TopBarViews.
	 */
	private final View.OnClickListener clickListener = new TopBarClickListener(this);

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FilesViewerTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FilesViewerTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FilesViewerTopBar(Context context) {
		super(context);
		initView(context);
	}

	public void setTitle(CharSequence text) {
		views.setTitle(text);
	}

	public void setUsername(UserItem user) {
		// A null user passes null text, so the subtitle is cleared rather than left showing a
		// previous user.
		String text = null == user ? null : user.getDisplayName();
		views.setSubtitle(text);
	}

	public void setAvatar(Bitmap bitmap) {
		// The tag remembers the shown bitmap so the same one is not set again
		String prevHash = CoreUtils.cast(views.avatar.getTag());
		// With a null bitmap the key is the string "null", so a second null call matches the
		// stored tag and skips setImageBitmap.
		String hash = null == bitmap ? "null" : bitmap.toString();
		if (!CoreUtils.areEqual(prevHash, hash)) {
			views.avatar.setImageBitmap(bitmap);
			views.avatar.setTag(hash);
		}
	}

	public void setProgress(boolean show) {
		views.refreshIcon.setProgress(show);
	}

	public void setOnFileViewerOverflowMenuItemsListener(ItemSource listener) {
		overflowListener = listener;
	}

	private void initView(Context context) {
		// The context must be a MyActivity, because the cast below throws for any other context;
		// the layout is inflated directly into this LinearLayout.
		LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = service.inflate(R.layout.files_viewer_top_bar, this);
		views = new TopBarViews((MyActivity) context, view, clickListener);
	}

	/**
	 * Buttons are told apart by identity, and any other view is handed to Errors.check.
	 */
	void onButtonClick(View v) {
		if (v == views.menuButton)
			showOverflowMenu();
		else if (v == views.extraButton)
			onItemSelected(R.id.menu_item_extra_action);
		else if (v == views.refreshIcon)
			onItemSelected(R.id.menu_item_refresh);
		else
			Errors.check(v);
	}

	private void showOverflowMenu() {
		List<MenuItemInfo> items = buildMenuItems();
		// The popup is anchored to the menu button, and each pick goes through itemListener to
		// onItemSelected, like a button tap.
		OverflowPopups.createPopupFor(views.menuButton, items, itemListener);
	}

	void onItemSelected(int id) {
		// Refresh is ignored while a refresh is already running
		if (id == R.id.menu_item_refresh && views.refreshIcon.isProgressShown())
			return;
		// Ids from the buttons and from the popup both end here; with no listener set the pick is
		// dropped.
		if (overflowListener != null)
			overflowListener.isAvailable(id);
	}

	/**
	 * The list from getItems is changed in place, so it must be non-null and accept insertion. For
	 * example, [A, B] with the extra button hidden becomes [extra, A, B].
	 */
	private List<MenuItemInfo> buildMenuItems() {
		List<MenuItemInfo> items;
		if (overflowListener == null)
			items = CoreUtils.newList();
		else
			items = overflowListener.getItems();
		// The extra action goes into the menu while its button is hidden
		if (!views.isExtraButtonVisible())
			items.add(0, new IconMenuItem(R.id.menu_item_extra_action, R.drawable.ic_menu_refresh_alt, R.string.refresh));
		return items;
	}
}
