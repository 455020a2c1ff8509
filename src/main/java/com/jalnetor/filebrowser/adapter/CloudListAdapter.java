package com.jalnetor.filebrowser.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.filebrowser.cloud.FileBrowserController;
import com.jalnetor.filebrowser.entity.views.ItemViewHolder;

import java.util.List;

/** Список источников файлов (память устройства, облака): щелчок открывает источник. */
public class CloudListAdapter extends BrowserAdapter {
	private final FileBrowserController controller;
	private final List<CloudDescriptor> clouds;

	public CloudListAdapter(MyActivity activity, ListView listView, FileBrowserController controller) {
		super(activity, listView, null);
		this.controller = controller;
		clouds = controller.getCloudAccounts();
	}

	@Override
	public void refreshHeader() {
		super.refreshHeader();
		views.setActionsEnabled(true);
		updateCounts(true, null, 0, 0);
	}

	@Override
	public int getCount() {
		return clouds.size();
	}

	@Override
	public Object getItem(int position) {
		return clouds.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View row, ViewGroup container) {
		ItemViewHolder holder;
		if (row == null) {
			row = views.inflater.inflate(R.layout.fbrowse_listview_item, null);
			holder = new ItemViewHolder(row, null);
			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}
		CloudDescriptor cloud = clouds.get(position);
		holder.checkView.setVisibility(View.GONE);
		holder.extraView.setVisibility(View.GONE);
		holder.detailsView.setVisibility(View.GONE);
		holder.menuView.setVisibility(View.GONE);
		holder.nameView.setText(cloud.name);
		Drawable icon = cloud.getIcon();
		holder.iconView.setImageDrawable(icon);
		return row;
	}

	@Override
	protected void onItemOpen(Object item) {
		controller.selectCloud(((CloudDescriptor) item).index);
	}

	@Override
	public void reload() {
		notifyDataSetChanged();
	}

	@Override
	public Object getRootItem() {
		return null;
	}

	@Override
	public void applySelection(int mode) {
	}

	@Override
	public String[] getSelectedPaths() {
		return null;
	}

	@Override
	public void logout() {
	}

	@Override
	public boolean navigateUp() {
		return false;
	}
}
