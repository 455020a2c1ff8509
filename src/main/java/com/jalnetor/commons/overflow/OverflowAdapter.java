/*
 * Adapts a MenuItemInfo list to popup rows, inflating one row layout per item and filling in its
 * icon and title. The constructor scans once for any icon, so every row can consistently reserve
 * or drop the icon slot. It also reads the row text color from the theme.
 */
package com.jalnetor.commons.overflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.R.attr;
import com.jalnetor.R.id;
import com.jalnetor.R.layout;
import com.jalnetor.commons.ThemeAttributes;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

public class OverflowAdapter extends BaseAdapter {

	private List<MenuItemInfo> items;
	/**
	 * True when at least one item has a positive iconRes; it is set only in the constructor, so
	 * later changes to the list are not reflected.
	 */
	private boolean hasIcons;
	private LayoutInflater inflater;
	private final int iconSize = CommonUtils.lookupCached(24);
	private final int padding = CommonUtils.lookupCached(8);
	private int textColor;

	public OverflowAdapter(Context context, List<MenuItemInfo> items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		for (MenuItemInfo item : items) {
			if (item.iconRes > 0) {
				hasIcons = true;
			}
		}
		textColor = new ThemeAttributes(context).getColor(attr.overflow_textColor);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflateView(convertView, parent);
		ItemViewHolder holder = createHolder(view);

		MenuItemInfo item = items.get(position);
		// When some items have icons, a row without one uses INVISIBLE so the slot keeps its space
		// and titles line up; when no item has an icon, GONE removes the slot.
		if (hasIcons) {
			if (item.iconRes > 0) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(item.iconRes);
			} else {
				holder.iconView.setVisibility(View.INVISIBLE);
			}
		}
		else {
			holder.iconView.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.title);
		holder.titleView.setTextColor(textColor);

		return view;
	}

	/**
	 * Reuses the recycled row when one is given; otherwise inflates a new row without attaching it
	 * to the parent.
	 */
	private View inflateView(View convertView, ViewGroup parent) {
		return convertView != null
				? convertView
				: inflater.inflate(layout.toolbar_overflow_item, parent, false);
	}

	private ItemViewHolder createHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.iconView = (ImageView) view.findViewById(id.image);
		holder.titleView = (TextView) view.findViewById(id.title);
		return holder;
	}
}
