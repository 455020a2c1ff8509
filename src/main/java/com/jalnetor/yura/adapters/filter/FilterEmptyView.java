/*
 * Builds a filter bar and a hidden "no results" label for a list screen and inserts both into the
 * container that holds the list. The constructor uses the list's parent as that container, or a
 * view looked up in the activity when the list has no parent. It places the filter layout at the
 * top when the container is a RelativeLayout, hides the filter, then adds a centred label that
 * starts hidden. The filter methods act only when a filter layout was given, and updateEmptyText
 * shows the label only while the list screen reports the data state.
 */
package com.jalnetor.yura.adapters.filter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewFinder;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.controls.filterlayout.FilterLayout;
import com.jalnetor.yura.controls.morelayout.MoreLayout;

public class FilterEmptyView {

	public final FilterLayout filterLayout;
	private final TextView emptyText;

	public FilterEmptyView(MyActivity activity, ViewGroup listView, FilterLayout filterLayout, ListScreen listScreen) {
		dataSource = listScreen;
		// A null list view, or one with no parent yet, sends the lookup to findMainContainer.
		ViewGroup mainContainer = listView == null ? null : (ViewGroup) listView.getParent();
		if (mainContainer == null) {
			mainContainer = findMainContainer(activity);
		}
		this.filterLayout = filterLayout;
		// The filter is attached before the label is added, so it sits at child index 0 and the
		// former first child moves to index 1, which attachFilterLayout relies on.
		attachFilterLayout(mainContainer);
		hideFilter();

		emptyText = new TextView(activity);
		styleEmptyText(emptyText);
		mainContainer.addView(emptyText);
		// The label stays hidden until updateEmptyText is called with true while data is loaded.
		ViewHelper.setVisibleOrGone(emptyText, false);
	}

	private ListScreen dataSource;

	public ListScreen getDataSource() {
		return dataSource;
	}

	public void showFilter() {
		if (filterLayout != null) {
			ViewHelper.setVisibleOrGone(filterLayout, true);
			filterLayout.onShow();
		}
	}

	public void hideFilter() {
		if (filterLayout != null) {
			ViewHelper.setVisibleOrGone(filterLayout, false);
		}
	}

	public void resetFilter() {
		if (filterLayout != null) {
			filterLayout.reset();
		}
	}

	/**
	 * Returns whatever ViewHelper.setVisibleOrGone returns for the label. A requested true becomes
	 * false in any state other than ViewState.data, so updateEmptyText(true) during loading still
	 * hides the label.
	 */
	public boolean updateEmptyText(boolean state) {
		// the empty text is only shown once the data has been loaded
		if (dataSource.getState() != ViewState.data) {
			state = false;
		}
		return ViewHelper.setVisibleOrGone(emptyText, state);
	}

	public MoreLayout getMoreLayout() {
		return (MoreLayout) ViewFinder.findView(dataSource, R.id.get_more);
	}

	protected ViewGroup findMainContainer(MyActivity activity) {
		return (ViewGroup) CoreUtils.findView(activity, R.id.main_container);
	}

	protected void attachFilterLayout(ViewGroup mainContainer) {
		// Only a RelativeLayout container is changed, because the layout rules below are
		// RelativeLayout rules; otherwise the filter view is not added to the container at all.
		if (filterLayout == null || !TypeUtils.isInstanceOf(mainContainer, RelativeLayout.class)) {
			return;
		}

		filterLayout.setId(R.id.filter_layout);
		// Index 0 places the filter before the existing children, and the id set just above is
		// what the BELOW rule on the list refers to.
		mainContainer.addView(filterLayout, 0);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		filterLayout.setLayoutParams(lp);

		// the view that was first in the container now goes below the filter
		View listView = mainContainer.getChildAt(1);
		// Child 1 is the view that was first before the insert. ALIGN_PARENT_TOP is cleared with 0
		// so its top is set only by BELOW, and it does not overlap the filter.
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) CoreUtils.cast(listView.getLayoutParams());
		lp2.addRule(RelativeLayout.BELOW, R.id.filter_layout);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		listView.setLayoutParams(lp2);
	}

	/**
	 * Centres the label in the parent at wrap-content size and takes its colour, size and text
	 * from resources.
	 */
	@SuppressLint("ResourceAsColor")
	private void styleEmptyText(TextView emptyText) {
		RelativeLayout.LayoutParams emptyTextLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		emptyTextLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		emptyText.setLayoutParams(emptyTextLp);
		ResourceHelper.setTextColor(emptyText, R.color.text_secondary_light);
		ResourceHelper.setTextSize(emptyText, R.dimen.text_medium);
		ResourceHelper.setText(emptyText, R.string.no_result_found);

	}
}
