/*
 * Shows a list of AppEntry items as rows with an icon and a label. getView reuses a recycled row
 * when one is passed in, or else builds one with createRowView. bindRow then finds the row's views
 * by the platform ids set during creation and fills them. Each entry's icon is loaded from the
 * package manager at most once and cached on the entry.
 */
package com.jalnetor.commons.appchooser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.views.ViewBuilder;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

	public AppListAdapter(Context context, List<AppEntry> entries) {
		this.context = context;
		this.entries = entries;
		this.packageManager = context.getPackageManager();
	}

	private Context context;
	private List<AppEntry> entries;
	private PackageManager packageManager;

	@Override
	public int getCount() {
		return CommonUtils.sizeOf(entries);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AppEntry, so callers needing the entry must index
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View entryView = convertView;
		if (entryView == null) {
			// Only a new row is built here; a recycled row already holds the icon and text views
			// that bindRow looks up by id.
			entryView = createRowView(context, parent);
		}
		bindRow(entryView, entries.get(position));
		return entryView;
	}

	/**
	 * Builds a row view with an icon and a label.
	 */
	protected View createRowView(Context context, ViewGroup parent) {
		LinearLayout rootLayout = new LinearLayout(context);
		// Orientation 0 is LinearLayout.HORIZONTAL, used for each nested layout below.
		ViewBuilder.wrap(rootLayout).orientation(0);

		LinearLayout frameLayout = (LinearLayout) ViewBuilder.add(rootLayout, new LinearLayout(context)).fillWidth()
				.orientation(0).id(android.R.id.background).view();

		LinearLayout horizontalLayout = (LinearLayout) ViewBuilder.add(frameLayout, new LinearLayout(context))
				.fillWidth().orientation(0).padding(TextSizes.dipToPixels(8)).view();

		// A 48 dip square slot; FIT_CENTER scales the drawable to fit inside it without cropping.
		int side = TextSizes.dipToPixels(48);
		ViewBuilder.add(horizontalLayout, new ImageView(context)).width(side).height(side)
				.scaleType(ImageView.ScaleType.FIT_CENTER).id(android.R.id.icon);

		// Gravity 16 is Gravity.CENTER_VERTICAL, which centres the label against the icon.
		ViewBuilder.add(horizontalLayout, new TextView(context)).fillHeight().textSize(18).id(android.R.id.text1)
				.marginLeft(TextSizes.dipToPixels(8)).gravity(16);

		return rootLayout;
	}

	private final void bindRow(View view, AppEntry entry) {
		// A subclass overriding createRowView must keep the text1 and icon ids, or these lookups
		// find nothing.
		TextView label = (TextView) view.findViewById(android.R.id.text1);
		ImageView icon = (ImageView) view.findViewById(android.R.id.icon);

		label.setText(entry.label);
		// The icon is loaded only on the first bind and stored on the entry, so scrolling back to
		// a row does not query the package manager again.
		if (entry.icon == null) {
			entry.icon = entry.resolveInfo.loadIcon(packageManager);
		}
		icon.setImageDrawable(entry.icon);
	}
}
