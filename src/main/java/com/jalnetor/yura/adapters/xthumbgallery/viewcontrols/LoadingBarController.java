/*
 * Shows or hides an indeterminate horizontal progress bar at the bottom of a list screen. The
 * constructor sets the list's divider and gap between items. The bar itself is built only on the
 * first setLoading(true) and is reused after that.
 */
package com.jalnetor.yura.adapters.xthumbgallery.viewcontrols;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.list2.GalleryDimens;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.ListScreen;

public class LoadingBarController {

	private final ListScreen	listHost;
	private ProgressBar			progressBar;

	public LoadingBarController(ListScreen listHost, Drawable divider) {
		this.listHost = listHost;

		ListView listView = listHost.getListView();
		listView.setDivider(divider);
		listView.setDividerHeight(GalleryDimens.space);
	}

	/**
	 * Hiding when no bar exists yet returns early, so nothing is added to the layout until loading
	 * is first shown.
	 */
	public void setLoading(boolean visible) {
		if (progressBar == null && !visible)
			return;

		if (progressBar == null)
			progressBar = createProgressBar();

		ViewHelper.setVisibleOrGone(progressBar, visible);
	}

	private ProgressBar createProgressBar() {
		// The list view must already have a parent. The bar is added to that parent with
		// RelativeLayout rules, which only take effect when the parent is a RelativeLayout.
		ViewGroup parent = (ViewGroup) CoreUtils.requireNotNull(listHost.getListView().getParent());
		ProgressBar progressBar = new ProgressBar(listHost.getContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(true);

		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.network_notify_bar_fragment);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A negative margin of 6dp pushes the bar down past the parent's bottom edge.
		layoutParams.bottomMargin = -ViewHelper.dpToPxInt(6);
		progressBar.setLayoutParams(layoutParams);
		progressBar.setBackgroundColor(0);
		parent.addView(progressBar);

		return progressBar;
	}

}
