/*
 * Shows the items of the SmileSet last passed to setSmileSet, one image per cell, with a border
 * color marking selected positions. getView reuses or inflates editor_smiles_grid_item and reads
 * the set's SmileSelection to color the border.
 */
package com.jalnetor.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnetor.R;

import java.util.ArrayList;
import java.util.List;

public class SmileGridAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 and no cell is drawn until setSmileSet supplies a list and
	 * the selection that getView dereferences.
	 */
	private List<SmileItem> items = new ArrayList<SmileItem>();
	private LayoutInflater inflater;
	private SmileSelection selection;

	public SmileGridAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = reuseOrInflate(convertView, parent);
		SmileViewHolder holder = createHolder(convertView);
		SmileItem item = items.get(position);
		// An item whose previewId is 0 falls back to its full image.
		int resId = item.previewId != 0 ? item.previewId : item.imageId;
		holder.image.setImageResource(resId);
		if (selection.isSelected(position)) {
			holder.border.setBackgroundColor(Color.rgb(90, 132, 218));
		} else {
			// Resets the border of recycled cells; 0 is fully transparent.
			holder.border.setBackgroundColor(0);
		}
		return convertView;
	}

	private View reuseOrInflate(View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflateItem(parent);
		}
		return convertView;
	}

	private View inflateItem(ViewGroup parent) {
		return inflater.inflate(R.layout.editor_smiles_grid_item, parent, false);
	}

	private SmileViewHolder createHolder(View convertView) {
		SmileViewHolder holder = new SmileViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.border = convertView.findViewById(R.id.border);
		return holder;
	}

	/**
	 * Keeps the set's list and selection by reference without refreshing the grid;
	 * SmilesDialog.onTabChanged calls notifyDataSetChanged afterwards.
	 */
	public void setSmileSet(SmileSet set) {
		items = set.items;
		selection = set.selection;
	}

}
