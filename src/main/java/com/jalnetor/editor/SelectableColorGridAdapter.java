/*
 * Shows a palette's colors in a grid and outlines the selected ones. getView reuses or inflates
 * editor_colors_grid_item, fills the color view with the entry's color and colors the border view
 * from the shared SmileSelection. Item ids are the positions themselves.
 */
package com.jalnetor.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnetor.R;

public class SelectableColorGridAdapter extends BaseAdapter {

	private int[] colors;
	private LayoutInflater inflater;
	private SmileSelection selection;

	public SelectableColorGridAdapter(Context context, ColorPalette palette, SmileSelection selection) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.colors = palette.colors;
		// Selection is read on every getView, so a selection change only shows once the grid
		// redraws its cells.
		this.selection = selection;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = reuseOrInflate(convertView, parent);
		ColorItemHolder holder = createHolder(convertView);
		holder.color.setBackgroundColor(colors[position]);
		// Both branches set the border because a recycled cell still carries the previous cell's
		// border; color 0 is fully transparent and hides it.
		if (selection.isSelected(position)) {
			holder.border.setBackgroundColor(Color.rgb(90, 132, 218));
		} else {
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
		return inflater.inflate(R.layout.editor_colors_grid_item, parent, false);
	}

	private ColorItemHolder createHolder(View convertView) {
		ColorItemHolder holder = new ColorItemHolder();
		holder.color = convertView.findViewById(R.id.color);
		holder.border = convertView.findViewById(R.id.border);
		return holder;
	}

}
