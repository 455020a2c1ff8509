/*
 * Static helpers for list-like widgets. They read checked rows, find the on-screen row for an
 * adapter position, bind string arrays to spinners and lists, measure the space an adapter's rows
 * need, and trigger reloads on custom adapter types. The refresh, reset, reload, notify and update
 * helpers each check the adapter's type first and do nothing for any other adapter; refresh and
 * reset run a short background task whose success callback acts on the adapter.
 */
package com.jalnetor.yura.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.adapters.list2.ListAdapter2;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.List;

public class AdapterHelper {
	/**
	 * Maps each checked position from getCheckedPositions to its adapter item, in position order;
	 * the cast to T is unchecked.
	 */
	public static <T> List<T> getCheckedItems (ListView self) {
		List<Integer> ints = getCheckedPositions(self);
		List<T> list = CoreUtils.newList();
		final ListAdapter adapter = self.getAdapter();
		for (int pos : ints)
			list.add(CoreUtils.cast(adapter.getItem(pos)));
		return list;
	}

	/**
	 * Scans every adapter position and keeps those the list marks as checked; for example, checks
	 * at 1 and 3 out of 5 rows give [1, 3]. With choice mode none, ListView returns null for the
	 * checked positions.
	 */
	public static <T> List<Integer> getCheckedPositions (ListView self) {
		final SparseBooleanArray positions = self.getCheckedItemPositions();
		List<Integer> list = CoreUtils.newList();
		for (int i = 0; i < self.getAdapter().getCount(); i++)
			if (positions.get(i))
				list.add(i);
		return list;
	}

	/**
	 * Turns an adapter position into a child index by subtracting the first visible position.
	 * Returns null when the row is scrolled off or the position is -1; for example, position 12
	 * with first visible 10 gives child 2 if at least three children are on screen.
	 */
	public static View getVisibleChildView (final AdapterView<ListAdapter> adapterView, final int itemId) {
		View view = null;
		if (itemId != -1 && adapterView != null) {
			int visiblePosition = adapterView.getFirstVisiblePosition();
			int index = itemId - visiblePosition;
			if (index >= 0)
				if (index < adapterView.getChildCount())
					view = adapterView.getChildAt(index);
		}
		return view;
	}

	/**
	 * Same lookup for the horizontal list view control, but without the null check on the view.
	 */
	public static View getVisibleChildView (final com.jalnetor.yura.controls.hlistview.AdapterView<ListAdapter> adapterView, final int itemId) {
		View view = null;
		if (itemId != -1) {
			int visiblePosition = adapterView.getFirstVisiblePosition();
			int index = itemId - visiblePosition;
			if (index >= 0)
				if (index < adapterView.getChildCount())
					view = adapterView.getChildAt(index);
		}
		return view;
	}

	/**
	 * Posts the scroll through activity.ui() instead of scrolling inline.
	 */
	public static void scrollToEnd (MyActivity activity, AbsListView listView) {
		activity.ui(new ScrollToEndRunnable(listView));
	}

	/**
	 * Only ListView, GridView and Gallery get the adapter. Any other AdapterView is reported
	 * through Casts and left unbound, and null is ignored.
	 */
	public static void bindAdapter (AdapterView<?> listView, BaseAdapter adapter) {
		if (listView != null) {
			if (listView instanceof ListView) {
				ListView l = (ListView) listView;
				l.setAdapter(adapter);
			} else if (listView instanceof GridView) {
				GridView l = (GridView) listView;
				l.setAdapter(adapter);
			} else if (listView instanceof Gallery) {
				Gallery l = (Gallery) listView;
				l.setAdapter(adapter);
			} else
				Casts.report(listView);
		}
	}

	/**
	 * The closed view uses the platform spinner item layout and the drop-down uses the spinner
	 * drop-down layout. Text id 0 tells ArrayAdapter that the whole row view is the TextView.
	 */
	public static ArrayAdapter<String> createSpinnerAdapter (Context context, List<String> items) {
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, 0, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public static ArrayAdapter<String> createSpinnerAdapter (Context context, String[] items) {
		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, 0, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * The selection is applied only when it lies within the array; for example, 3 for a three-item
	 * array leaves the default selection.
	 */
	public static ArrayAdapter<String> bindSpinner (Spinner spinner, Context context, String[] items, int selectedPosition) {
		final ArrayAdapter<String> adapter = createSpinnerAdapter(context, items);
		spinner.setAdapter(adapter);
		if (selectedPosition > -1)
			if (selectedPosition < items.length)
				spinner.setSelection(selectedPosition);
		return adapter;
	}

	/**
	 * Loads the items from a string-array resource id, then binds them like the array overload.
	 */
	public static ArrayAdapter<String> bindSpinner (Spinner spinner, Context context, int adapterId, int selectedPosition) {
		String[] items = ResourceHelper.getStringArray(adapterId);
		return bindSpinner(spinner, context, items, selectedPosition);
	}

	/**
	 * Uses the platform one-line list item and its text1 TextView.
	 */
	public static ArrayAdapter<String> createListAdapter (Context context, String[] items) {
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
	}

	public static ArrayAdapter<String> bindListView (ListView listView, Context context, int adapterId, int selectedPosition) {
		String[] items = ResourceHelper.getStringArray(adapterId);
		return bindListView(listView, context, items, selectedPosition);
	}

	/**
	 * Same range check as bindSpinner; -1 means no preselection.
	 */
	public static ArrayAdapter<String> bindListView (ListView listView, Context context, String[] items,
			int selectedPosition) {
		ArrayAdapter<String> adapter = createListAdapter(context, items);
		listView.setAdapter(adapter);
		if (selectedPosition > -1)
			if (selectedPosition < items.length)
				listView.setSelection(selectedPosition);
		return adapter;
	}

	/**
	 * Measures every row with an unspecified spec and returns the widest; for example, rows of 80,
	 * 120 and 95 px give 120. convertView is reused between rows of the same view type and dropped
	 * on a type change, so getView never receives a view of another type.
	 */
	public static int measureWidth (Context context, BaseAdapter adapter) {
		FrameLayout parent = new FrameLayout(context);
		View convertView = null;
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int width = 0;
		int viewType = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			int type = adapter.getItemViewType(i);
			if (type != viewType) {
				viewType = type;
				convertView = null;
			}
			convertView = adapter.getView(i, convertView, parent);
			convertView.measure(spec, spec);
			width = Math.max(width, convertView.getMeasuredWidth());
		}
		return width;
	}

	/**
	 * Forces each row to the given width with unbounded height, sums the heights, then adds
	 * addToEachItem per row; for example, rows of 40 and 60 with 8 extra give 116. Views are
	 * recycled the same way as in measureWidth.
	 */
	public static int measureHeight (Context context, int width, ListAdapter adapter, int addToEachItem) {
		FrameLayout parent = new FrameLayout(context);
		View convertView = null;
		int height = 0;
		int spec;
		spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Эта величина заранее неизвестна.
		int spec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int viewType = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			int type = adapter.getItemViewType(i);
			if (type != viewType) {
				viewType = type;
				convertView = null;
			}
			convertView = adapter.getView(i, convertView, parent);
			convertView.measure(spec, spec2);
			height += convertView.getMeasuredHeight();
		}
		return height + adapter.getCount() * addToEachItem;
	}

	/**
	 * Only ListAdapter2 instances are refreshed: the task waits 300 ms, then calls release().
	 */
	public static void refreshAdapter (BaseAdapter adapter) {
		if (TypeUtils.isNotInstanceOf(adapter, ListAdapter2.class))
			return;
		new RefreshAdapterTask(adapter).executeNoArgs();
	}

	/**
	 * Same as refreshAdapter, but calls invalidateViews() after the delay.
	 */
	public static void resetAdapter (BaseAdapter adapter) {
		if (TypeUtils.isNotInstanceOf(adapter, ListAdapter2.class))
			return;
		new ResetAdapterTask(adapter).executeNoArgs();
	}

	/**
	 * Runs at once, with no task: it clears the stored positions of a ListAdapter2.
	 */
	public static void reloadAdapter (BaseAdapter v) {
		if (TypeUtils.isNotInstanceOf(v, ListAdapter2.class))
			return;
		final ListAdapter2 adapter = (ListAdapter2) v;
		adapter.clearPositions();
	}

	/**
	 * Only DataListAdapter instances reload, through reload2().
	 */
	public static void notifyAdapter (BaseAdapter adapter) {
		if (TypeUtils.isNotInstanceOf(adapter, DataListAdapter.class))
			return;
		DataListAdapter<?> l = (DataListAdapter<?>) adapter;
		l.reload2();
	}

	/**
	 * Calls onUpdate, which does nothing by default, on ActivityListAdapter instances.
	 */
	public static void updateAdapter (BaseAdapter animalAdapter) {
		if (TypeUtils.isNotInstanceOf(animalAdapter, ActivityListAdapter.class))
			return;
		((ActivityListAdapter<?>) animalAdapter).onUpdate();
	}

	/**
	 * Returns true only for the refresh menu item, after asking the adapter to reload; other ids
	 * are left to the caller.
	 */
	public static boolean handleMenuItem (DataListAdapter<?> animalAdapter, int menuId) {
		boolean handled = false;
		if (menuId == R.id.menu_refresh) {
			notifyAdapter(animalAdapter);
			handled = true;
		}
		return handled;
	}
}
