package com.jalnetor.filebrowser.menu.popup;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.operations.OperationUtils;
import com.jalnetor.filebrowser.util.FileListUtils;

import java.util.List;

/**
 * Подменю строки: операции над элементом ({@link OperationUtils#getOperationTypes}). {@link #show} выбирает элемент,
 * {@link #showAt} показывает меню у строки (y -- верх строки на экране, h -- её высота).
 */
public class Submenu implements AdapterView.OnItemClickListener {
	private final MyActivity activity;
	private final BrowserAdapter host;
	private Object item;
	private int[] operations;
	private List<String> titles;
	private PopupWindow popup;

	public Submenu(MyActivity activity, BrowserAdapter host) {
		this.activity = activity;
		this.host = host;
	}

	public void show(Object item) {
		this.item = item;
		CloudService cloud = host instanceof CloudBrowserAdapter ? ((CloudBrowserAdapter) host).getCloudService()
				: null;
		operations = OperationUtils.getOperationTypes(cloud);
		titles = CommonUtils.newArrayList();
		for (int op : operations)
			titles.add(OperationUtils.getTitle(op));
	}

	public void showAt(int y, int h) {
		dismiss();
		Point size = FileListUtils.measurePopupSize(titles);
		int height = size.y * titles.size();
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		popup = new PopupWindow(list, size.x, height, true);
		popup.setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));
		popup.setOutsideTouchable(true);
		View root = activity.getWindow().getDecorView();
		int screenHeight = root.getHeight();
		// Под строкой, если помещается, иначе над ней.
		int top = y + h + height <= screenHeight || y - height < 0 ? y + h : y - height;
		popup.showAtLocation(root, Gravity.TOP | Gravity.RIGHT, 0, top);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		OperationUtils.createOperation(operations[position], host).init(item, activity);
	}

	private void dismiss() {
		if (popup != null && popup.isShowing())
			popup.dismiss();
		popup = null;
	}
}
