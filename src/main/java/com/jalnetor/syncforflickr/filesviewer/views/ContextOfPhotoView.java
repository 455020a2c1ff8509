/*
 * Builds a vertical block of a header, a horizontal item list and a progress spinner, with the
 * list and the spinner sharing one row height. A new instance shows the spinner. setContexts then
 * shows or hides the whole block, hands the items and delegate to a FileListAdapter built with the
 * list view, and swaps the spinner for the list. The row height comes from a static square size,
 * created by the first instance and reused by every later one.
 */
package com.jalnetor.syncforflickr.filesviewer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.adapters.FileListAdapter;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.hlistview.HListView;
import com.jalnetor.yura.controls.textview.ItemHeaderView;

import java.util.List;

public class ContextOfPhotoView extends LinearLayout {

	public ContextOfPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ContextOfPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ContextOfPhotoView(Context context) {
		super(context);
		init(context);
	}

	public void setText(int resId) {
		headerView.setText(ResourceHelper.getString(resId));
	}

	public <T extends Labeled> void setContexts(ItemDelegate<T> delegate,
			final List<T> items) {
		// The adapter is only built when the helper returns true, but progress is turned off in
		// both cases.
		if (ViewHelper.setVisibleOrGone(this,
				delegate.isAvailable() || CoreUtils.countDownAll(items)))
			new FileListAdapter<T>(getContext(), items, delegate, photoList);
		setProgress(false);
	}

	public void setProgress(boolean isOn) {
		ViewHelper.setVisibleOrGone(progressBar, isOn);
		ViewHelper.setVisibleOrGone(photoList, !isOn);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// In the layout editor no children are created, so setText and setProgress only work on a
		// runtime instance.
		if (isInEditMode())
			return;
		// Only the first runtime instance creates this square; later instances, and any other code
		// that reads sizeInfo, get the same object.
		if (sizeInfo == null)
			sizeInfo = Resolution.createSquareFromId(R.dimen.common_120);
		int margin = ResourceHelper.getDimensionPixels(R.dimen.common_7);
		headerView = new ItemHeaderView(context);
		// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT values.
		LayoutParams lp = new LayoutParams(-1, -2);
		lp.topMargin = ResourceHelper.getDimensionPixels(R.dimen.common_8);
		lp.bottomMargin = margin;
		addView(headerView, lp);
		photoList = new HListView(context);
		photoList.setDividerWidth(margin);
		lp = new LayoutParams(-1, sizeInfo.height);
		addView(photoList, lp);
		progressBar = new ProgressBar(context);
		lp = new LayoutParams(-2, sizeInfo.height);
		addView(progressBar, lp);
		// The spinner stays visible and the list stays gone until setContexts or
		// setProgress(false) is called.
		setProgress(true);
	}

	public static Resolution sizeInfo;

	private ProgressBar progressBar;
	private HListView photoList;
	private ItemHeaderView headerView;
}
