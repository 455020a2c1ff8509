/*
 * Shows CheckableItem rows with a checkbox layout and flips an item's checked flag when its row is
 * clicked; getCheckedItems and setAllChecked read and write the same flags.
 */
package com.jalnetor.yura.adapters.list;

import android.widget.AdapterView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.list.config.AdapterConfig;
import com.jalnetor.yura.adapters.list.config.CheckableItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;
import java.util.List;

public class CheckBoxListAdapter<T extends CheckableItem> extends DataListAdapter<T> {
	public CheckBoxListAdapter(ListScreen activity, Collection<T> items) {
		super(activity, items);
		initCheckBoxes();
	}

	public CheckBoxListAdapter(ListScreen activity) {
		super(activity);
		initCheckBoxes();
	}

	private final AdapterView.OnItemClickListener itemClickListener2 = new ItemClickListener(this);

	public void setAllChecked(boolean checked) {
		for (T item : getItems())
			item.checked = checked;
		notifyDataSetChanged();
	}

	public List<T> getCheckedItems() {
		// Keeps only the items whose checked flag is true.
		return CoreUtils.filter(getItems(), new CheckedMapper(this));
	}

	protected AdapterConfig<T> createConfig() {
		return new CheckBoxViewFactory(this, R.layout.checkboxes_item);
	}

	protected void toggleItem(T item, int position) {
		item.checked = !item.checked;
		refreshItemAt(position);
	}

	void onItemClicked(int position) {
		T item = getItem(position);
		toggleItem(item, position);
	}

	private void initCheckBoxes() {
		setConfig(createConfig());
		// Set after setConfig so that this toggling listener replaces the forwarding one that
		// applyConfig installs; field initialisers have already run before the constructor body,
		// so the listener is not null here.
		getListView().setOnItemClickListener(itemClickListener2);
	}
}
