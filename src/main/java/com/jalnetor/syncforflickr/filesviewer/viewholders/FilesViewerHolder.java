/*
 * Holds the files viewer activity's pager, top bar and bottom bar, wires them together at
 * construction and toggles both bars at once. The bottom bar receives the top bar, the pager's
 * enabled callback and the photo data source, while the top bar's delete button receives the
 * caller's delete listener.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDataSource;
import com.jalnetor.syncforflickr.filesviewer.views.bottombar.FilesViewerBottomBar;
import com.jalnetor.syncforflickr.filesviewer.views.topbar.FilesViewerTopBar;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ActivityHolder;
import com.jalnetor.yura.controls.PagingViewPager;

public class FilesViewerHolder extends ActivityHolder {
	public final PagingViewPager pager;
	public final FilesViewerBottomBar bottomBar;
	public final FilesViewerTopBar topBar;

	public FilesViewerHolder(AppCompatActivity activity, View.OnClickListener deleteListener, PhotoDataSource dataSource) {
		super(activity);
		pager = (PagingViewPager) findView(R.id.viewPager);
		bottomBar = (FilesViewerBottomBar) findView(R.id.bottomBar);
		topBar = (FilesViewerTopBar) findView(R.id.topBar);

		// Подключить кнопки
		bottomBar.setDependencies(topBar, pager.getEnabledCallback(), dataSource);
		// The delete button is looked up inside the top bar, so the layout must place it there.
		ImageView deleteButton = (ImageView) CoreUtils.findView(topBar, R.id.b_opt_delete);
		deleteButton.setOnClickListener(deleteListener);
	}

	/**
	 * Shows or hides both bars together, hidden ones set to gone, and returns the requested state
	 * for the caller.
	 */
	public boolean setBarsVisible(boolean visible) {
		ViewHelper.setVisibleOrGone(topBar, visible);
		ViewHelper.setVisibleOrGone(bottomBar, visible);
		return visible;
	}
}
