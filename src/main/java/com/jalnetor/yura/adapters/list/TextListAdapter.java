/*
 * List adapter that shows each item as one line of text, with rows built in code rather than
 * inflated from a layout. Each constructor installs a TextAdapterConfig with the optional mapper.
 * Its layout id is 0, so getView calls createView here, and TextViewHolder finds the TextView by
 * R.id.text.
 */
package com.jalnetor.yura.adapters.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.list.config.TextAdapterConfig;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.elmelia.Converter;

import java.util.Collection;

public class TextListAdapter<T> extends DataListAdapter<T> {
	public TextListAdapter(ListScreen activity, Collection<T> items, Converter<T, String> mapper) {
		super(activity, items);
		TextAdapterConfig<T> config = new TextAdapterConfig<T>(mapper);
		setConfig(config);
	}
	
	public TextListAdapter(ListScreen activity, Converter<T, String> mapper) {
		this(activity, null, mapper);
	}

	public TextListAdapter(ListScreen activity, Collection<T> items) {
		this(activity, items, null);
	}

	public TextListAdapter(ListScreen activity) {
		// The cast picks the Collection constructor over the Converter one, since a bare null
		// would match both.
		this(activity, (Collection<T>) null);
	}

	@Override
	protected View createView(YActivity context, int position) {
		FrameLayout layout = new FrameLayout(context);
		TextView text = new TextView(context);
		// This must be R.id.text, the id that TextViewHolder looks up.
		text.setId(R.id.text);
		FrameLayout.LayoutParams lp;
		lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = ResourceHelper.getDimension(R.dimen.dips16);
		lp.rightMargin = lp.leftMargin;
		lp.topMargin = ResourceHelper.getDimension(R.dimen.dips8);
		lp.bottomMargin = lp.topMargin;
		layout.addView(text, lp);
		return layout;
	}
}
