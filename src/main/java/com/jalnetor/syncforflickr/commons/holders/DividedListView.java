/*
 * Sets up a fragment's list view with no selector and no divider line. It adds a top margin of
 * R.dimen.padding and separates rows with a blank gap of R.dimen.paddingVertically.
 */
package com.jalnetor.syncforflickr.commons.holders;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

public class DividedListView extends FragmentListHolder {

	public DividedListView(Fragment aFragment, int aViewId) {
		super(aFragment, aViewId);
		ListView lv = getListView();
		ListViewUtils.clearSelector(lv);
		ViewHelper.setTopMargin(lv, ResourceHelper.getDimen(R.dimen.padding));
		lv.setDivider(null);
		// Must follow setDivider(null), because ListView.setDivider resets the divider height to
		// that of the new drawable.
		lv.setDividerHeight(ResourceHelper.getDimen(R.dimen.paddingVertically));
	}
}
