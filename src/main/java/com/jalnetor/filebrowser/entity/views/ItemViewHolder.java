package com.jalnetor.filebrowser.entity.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.commons.utils.CommonUtils;

/** Виды строки браузера (fbrowse_listview_item). */
public class ItemViewHolder {
	/** Отметка выбора. */
	public final ImageView checkView;
	/** Значок типа или эскиз. */
	public final ImageView iconView;
	public final TextView nameView;
	/** Размер файла. */
	public final TextView extraView;
	public final TextView dateView;
	public final TextView timeView;
	/** Дата и время. */
	public final View detailsView;
	/** Кнопка подменю. */
	public final View menuView;

	public ItemViewHolder(View row, View.OnClickListener selectListener) {
		checkView = CommonUtils.findView(row, R.id.fbrowse_item_imageview_checkbox);
		iconView = CommonUtils.findView(row, R.id.fbrowse_item_imageview_type);
		nameView = CommonUtils.findView(row, R.id.fbrowse_item_textview_name);
		extraView = CommonUtils.findView(row, R.id.fbrowse_item_textview_size);
		detailsView = CommonUtils.findView(row, R.id.fbrowse_item_layout_date);
		dateView = CommonUtils.findView(row, R.id.fbrowse_item_textview_date);
		timeView = CommonUtils.findView(row, R.id.fbrowse_item_textview_time);
		menuView = CommonUtils.findView(row, R.id.fbrowse_item_layout_submenu);
		checkView.setOnClickListener(selectListener);
	}
}
