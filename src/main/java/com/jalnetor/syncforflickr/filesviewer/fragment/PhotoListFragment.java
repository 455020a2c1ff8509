/*
 * Shows a list of TagInfo items, rendered by FileItemAdapter through a DataListAdapter bound to
 * the fragment's list holder, with adapter padding on the main container.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.FileItemAdapter;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

import java.util.List;

public class PhotoListFragment extends BaseFragment {
	/**
	 * Null when the no-argument constructor is used, and then passed to the adapter as null.
	 */
	private List<TagInfo> photos;

	public PhotoListFragment() {
	}

	public PhotoListFragment(List<TagInfo> photos) {
		this.photos = photos;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentListHolder holder = new FragmentListHolder(this);
		new DataListAdapter<>(holder, photos).setConfig(new FileItemAdapter());
		// Padding comes from the adapter_padding dimension and is applied to the holder's main
		// container.
		ViewHelper.setPaddingDp(holder.getMainContainer(), R.dimen.adapter_padding);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.file_list;
	}
}
