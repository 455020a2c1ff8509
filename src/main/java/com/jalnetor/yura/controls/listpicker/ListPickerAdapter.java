/*
 * Adapter that shows ListPickerItems as rows made of an optional icon followed by a single-line
 * title. Each row carries its ListPickerViewHolder as its tag.
 */
package com.jalnetor.yura.controls.listpicker;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.List;

class ListPickerAdapter extends DataListAdapter<ListPickerItem> {

	public ListPickerAdapter(ListScreen screen, List<ListPickerItem> items) {
		super(screen, items);
		setConfig(new DefaultAdapterConfig());
	}

	@Override
	protected View createView(YActivity activity, int position) {
		LinearLayout view = new LinearLayout(activity);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setOrientation(LinearLayout.HORIZONTAL);
		// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so each row spans the list and
		// sizes to its content.
		view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));

		int dips8 = ResourceHelper.getDimenPixels(R.dimen.dips8);
		int dips16 = ResourceHelper.getDimenPixels(R.dimen.dips16);

		ImageView iconView = new ImageView(activity);
		// The icon gets no right padding because the title's dips16 left padding already separates
		// the two.
		iconView.setPadding(dips16, dips8, 0, dips8);
		view.addView(iconView);

		TextView titleView = new TextView(activity);
		titleView.setSingleLine();
		titleView.setPadding(dips16, dips8, dips16, dips8);
		view.addView(titleView);

		ListPickerViewHolder holder = new ListPickerViewHolder(view, titleView, iconView);
		// The holder rides on the row's tag, so the row's title and icon views stay reachable from
		// the row view.
		view.setTag(holder);
		return view;
	}
}
