/*
 * Looks up the top bar's child views once and wires the three buttons to the shared click
 * listener. It also keeps the title's line layout in step with whether a subtitle is showing.
 */
package com.jalnetor.syncforflickr.filesviewer.views.topbar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolder;
import com.jalnetor.yura.controls.MyRefreshIcon;

class TopBarViews extends ViewHolder {
	public final TextView title;
	public final TextView subtitle;
	public final ImageView avatar;
	public final ImageView menuButton;
	public final MyRefreshIcon refreshIcon;
	public final ImageView extraButton;

	public TopBarViews(MyActivity activity, View view, View.OnClickListener listener) {
		super(view);
		title = (TextView) findView(R.id.title);
		subtitle = (TextView) findView(R.id.subtitle);
		avatar = (ImageView) findView(R.id.user_avatar);
		menuButton = (ImageView) findViewWithClick(R.id.overflow_menu, listener);
		refreshIcon = (MyRefreshIcon) findViewWithClick(R.id.refresh, listener);
		extraButton = (ImageView) findViewWithClick(R.id.extra_action, listener);
		// The extra button starts hidden, so FilesViewerTopBar offers the extra action as a menu
		// item instead.
		ViewHelper.setVisibleOrGone(extraButton, false);
	}

	public boolean isExtraButtonVisible() {
		return extraButton.getVisibility() == View.VISIBLE;
	}

	public void setTitle(CharSequence text) {
		// The line rules follow the subtitle's visibility at this moment. For example, with no
		// subtitle a long title wraps to two lines ending in an ellipsis; with a subtitle it stays
		// on one marquee line.
		boolean hasText = ViewHelper.setLinkTextOrVisibility(title, text, View.INVISIBLE);
		boolean hasSubtitle = ViewHelper.isVisible(subtitle);
		// Without a subtitle the title may take two lines
		if (hasText && !hasSubtitle) {
			title.setMaxLines(2);
			title.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			title.setMaxLines(1);
			title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		}
	}

	public void setSubtitle(CharSequence text) {
		// Leaves the title's line settings unchanged, so call setTitle afterwards for them to
		// follow the new subtitle state.
		ViewHelper.setLinkTextOrVisibility(subtitle, text, View.INVISIBLE);
	}
}
