/*
 * Base adapter holding a list of items plus a parallel list of selection flags, one per item.
 * Setting items copies the collection and, unless told not to, resets every flag to false. Adding,
 * removing and moving items update both lists together, then set the items again without resetting
 * flags. A selection requested before any items exist is remembered and applied on the next
 * setItems(Collection) call.
 */
package com.jalnetor.yura.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
	/**
	 * After initSelection it has the same length as items; index i says whether item i is
	 * selected.
	 */
	private List<Boolean> selection;
	private List<T> items;
	/**
	 * Selection waiting for items: set by selectItems while items is null, and consumed by
	 * setItems(Collection).
	 */
	private Collection<T> pendingItems;
	private LayoutInflater inflater;

	public ItemListAdapter (Context context) {
		inflater = CoreUtils.getLayoutInflater(context);
	}

	public ItemListAdapter (Context context, Collection<T> items) {
		this(context);
		this.items = CoreUtils.copyOrNull(items);
		initSelection();
	}

	public List<T> getItems () {
		return items;
	}

	/**
	 * Applies any pending selection after the new items and fresh flags are in place. For example,
	 * selectItems([b]) before any items exist, followed by setItems([a, b]), leaves only index 1
	 * selected.
	 */
	public void setItems (Collection<T> items) {
		setItems(items, true);
		if (pendingItems != null) {
			selectItems(pendingItems);
			pendingItems = null;
		}
	}

	/**
	 * With initCheckBoxes false the existing flags are kept, so the caller must keep their count
	 * in step with the new items, as addItemAt, removeItemAt and moveItem do.
	 */
	public void setItems (Collection<T> items, boolean initCheckBoxes) {
		this.items = CoreUtils.copyOrNull(items);
		if (initCheckBoxes)
			initSelection();
		notifyDataSetChanged();
	}

	/**
	 * Walks the flags and collects the item at each checked position, in list order.
	 */
	public List<T> getSelectedItems () {
		List<T> list = CoreUtils.newList();
		int i = 0;
		for (final boolean checked : selection) {
			if (checked)
				list.add(getItem(i));
			i++;
		}
		return list;
	}

	/**
	 * Clears every flag first, then sets the flags of the given items that are present. Unknown
	 * items are skipped, and for duplicated items only the first match is selected.
	 */
	public void selectItems (Collection<T> newSelection) {
		initSelection();
		if (items == null)
			pendingItems = newSelection;
		if (CoreUtils.isNotEmpty(newSelection))
			for (final T item : newSelection) {
				final int itemAt = indexOfItem(item);
				if (itemAt > -1)
					setSelected(itemAt, true);
			}
	}

	public Boolean isSelected (int index) {
		return selection.get(index);
	}

	public void setSelected (int index, Boolean value) {
		selection.set(index, value);
	}

	public void addItem (final T tag) {
		addItemAt(getCount(), tag);
	}

	/**
	 * Creates the list when none exists, so the first added item works on an empty adapter; the
	 * new item's flag starts false.
	 */
	public void addItemAt (int i, final T tag) {
		if (selection == null)
			initSelection();
		List<T> items = this.items;
		if (items == null)
			items = CoreUtils.newList();
		items.add(i, tag);
		selection.add(i, false);
		setItems(items, false);
	}

	public void removeItem (T tag) {
		if (CoreUtils.isEmpty(items))
			return;
		final int i = indexOfItem(tag);
		removeItemAt(i);
	}

	/**
	 * Out-of-range indexes, including -1 from a failed lookup in removeItem, return null and
	 * change nothing.
	 */
	public T removeItemAt (int i) {
		T tag;
		if (i >= 0) {
			if (i < getCount()) {
				tag = items.remove(i);
				selection.remove(i);
				setItems(items, false);
				return tag;
			}
		}
		return null;
	}

	/**
	 * Swaps the items and their flags together, so the selection stays with each item.
	 */
	public void moveItem (int index1, int index2) {
		final List<T> items = getItems();
		CoreUtils.swap(items, index1, index2);
		CoreUtils.swap(selection, index1, index2);
		setItems(items, false);
	}

	public int indexOfItem (T tag) {
		return CoreUtils.isEmpty(items) ? -1 : items.indexOf(tag);
	}

	@Override
	public int getCount () {
		return CoreUtils.sizeOf(items);
	}

	@Override
	public T getItem (int position) {
		final List<T> items = getItems();
		return CoreUtils.isEmpty(items) ? null : items.get(position);
	}

	@Override
	public long getItemId (int position) {
		return position;
	}

	private void initSelection () {
		selection = CoreUtils.newList();
		for (int i = 0; i < CoreUtils.sizeOf(items); i++)
			selection.add(false);
	}

	/**
	 * Returns null when no inflater is held; otherwise it defers to CoreUtils.inflateIfNull with
	 * the given layout.
	 */
	protected View createView (View convertView, ViewGroup parent, int layoutId) {
		return inflater == null ? null : CoreUtils.inflateIfNull(convertView, parent, inflater, layoutId);
	}

	protected Context getContext () {
		return inflater.getContext();
	}
}
