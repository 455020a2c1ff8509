/*
 * Feeds a palette's colors to a grid, one cell per array entry. getView reuses a recycled cell or
 * inflates editor_colors_grid_item, then paints that cell's label background with the entry's
 * color and sets its text. Item ids are the positions themselves.
 */
package com.jalnetor.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.R;

public class ColorGridAdapter extends BaseAdapter {

	private int[] colors;
	private LayoutInflater inflater;

	public ColorGridAdapter(Context context, ColorPalette palette) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The array is shared by reference, so changing its entries changes what later getView
		// calls draw; getCount follows its length.
		colors = palette.colors;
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
		// A new holder is built on every call, so the label is looked up again even when the cell
		// is reused.
		ColorLabelHolder holder = createHolder(convertView);
		holder.label.setBackgroundColor(colors[position]);
		holder.label.setText("a");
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

	private ColorLabelHolder createHolder(View convertView) {
		ColorLabelHolder holder = new ColorLabelHolder();
		holder.label = (TextView) convertView.findViewById(R.id.color);
		return holder;
	}

}
