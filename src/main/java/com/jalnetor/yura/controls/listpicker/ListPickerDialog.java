/*
 * Dialog fragment that lists ListPickerItems. createView builds a RelativeLayout holding a
 * ListView, and onActivityCreated fills it through a ListPickerAdapter and a click listener. The
 * list is sized to its content on creation and on each configuration change. Clicks and cancels go
 * to the ChooseCallback, and onDestroy drops the callback, the listener and the list view.
 */
package com.jalnetor.yura.controls.listpicker;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.dialog.callbacks.ChooseCallback;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.commons.helpers.ScreenUtils;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.fragments.YDialogFragment;

import java.util.List;

public class ListPickerDialog extends YDialogFragment {

	public ListPickerDialog() {
		// Leaves items null, which makes onActivityCreated dismiss the dialog at once, as happens
		// when the framework re-creates the fragment through this constructor.
		this(null, null, null);
	}

	public ListPickerDialog(String title, List<ListPickerItem> items, ChooseCallback callback) {
		setTitle(title);
		this.items = items;
		this.callback = callback;
	}

	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener = new ListPickerItemClickListener(this);
	/**
	 * Package-visible so ListPickerItemClickListener can read the chosen item and the callback.
	 */
	final List<ListPickerItem> items;
	ChooseCallback callback;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (items == null) {
			dismiss();
			return;
		}

		FragmentListHolder listHolder = new FragmentListHolder(this);
		ListPickerAdapter adapter = new ListPickerAdapter(listHolder, items);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		updateListSize();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateListSize();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// A cancel, for example from the back key, is reported to the callback as onCancel.
		callback.onCancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		callback = null;
		itemClickListener = null;
		listView = null;
	}

	@Override
	protected View createView() {
		RelativeLayout baseView = new RelativeLayout(getYActivity());

		{
			RelativeLayout.LayoutParams params = createLayoutParams();
			baseView.setLayoutParams(params);
		}
		{
			listView = new ListView(getYActivity());
			RelativeLayout.LayoutParams params = createLayoutParams();
			listView.setId(R.id.list_view);
			baseView.addView(listView, params);
		}
		return baseView;
	}

	private RelativeLayout.LayoutParams createLayoutParams() {
		// -2 is WRAP_CONTENT in both directions, so both the container and the list size to the
		// list's content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		return params;
	}

	private void updateListSize() {
		int minWidth = TextSizes.dipToPixels(150);

		int verticalMaxSpaceAll = ScreenUtils.getCachedRealScreenSize().height;
		// Two dipToPixels(46) heights are reserved out of the screen height. For example, if
		// dipToPixels(46) gives 138 on a 1920-pixel screen, maxHeight is 1920 - 276 = 1644.
		int predefinedViewHeightSum = TextSizes.dipToPixels(46) * 2;
		int maxHeight = verticalMaxSpaceAll - predefinedViewHeightSum;

		ListViewUtils.fitWidthToContent(listView, minWidth, maxHeight);
	}

}
