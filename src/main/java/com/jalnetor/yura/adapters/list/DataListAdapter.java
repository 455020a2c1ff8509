/*
 * Base list adapter that builds rows from a pluggable AdapterConfig and loads data page by page in
 * background tasks. applyConfig stores the config and asks its filter for the first page argument.
 * A non-null argument arms the MoreLayout, whose checker calls loadMore to get the next argument
 * and start a LoadItemsTask. Each start gets a fresh taskId, so only the newest result reaches
 * onDataLoaded.
 */
package com.jalnetor.yura.adapters.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.jalnetor.commons.Ids;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.ActivityListAdapter;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.AdapterConfig;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.list.config.ItemBinder;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.controls.morelayout.LoadMoreChecker;
import com.jalnetor.yura.controls.morelayout.MoreLayout;
import com.jalnetor.yura.network.NetworkState;

import java.util.Collection;
import java.util.List;

public class DataListAdapter<T> extends ActivityListAdapter<T> {
	public DataListAdapter(ListScreen activity, Collection<T> items) {
		super(activity, items);
		initNetwork();
	}

	public DataListAdapter(ListScreen activity) {
		super(activity);
		initNetwork();
	}

	public DataListAdapter<T> setConfig(AdapterConfig<T> config) {
		applyConfig(config);
		return this;
	}

	public void setItemBinder(ItemBinder<T> binder) {
		itemBinder = binder;
	}

	@Override
	public void notifyDataSetChanged() {
		initNetwork();
		super.notifyDataSetChanged();
	}

	public void initSelection() {
		itemBinder = null;
	}

	/**
	 * Отпустить ссылки адаптера, когда экран закрывается.
	 */
	public void release() {
		itemBinder = null;
		config = null;
		rowState = null;
	}

	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickForwarder(this);
	private final LoadMoreChecker loadMoreListener = new LoadMoreListener(this);
	private AdapterConfig<T> config;
	private int layoutId;
	private ItemBinder<T> itemBinder;
	private RowState<T> rowState;

	/**
	 * Reached from ItemClickForwarder on a row click, not from getView; with no binder the click
	 * is ignored.
	 */
	protected void onItemBound(View view, int position, T item) {
		if (itemBinder == null)
			return;
		itemBinder.onItemBound(view, position, item);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row;

		// Layout id 0, the DefaultAdapterConfig default, means rows are built in code by
		// createView, which throws unless a subclass such as TextListAdapter overrides it; a
		// recycled convertView is reused as it is.
		if (layoutId == 0) {
			if (convertView == null)
				convertView = createView(getActivity(), position);
			row = convertView;
		} else {
			row = createView(convertView, parent, layoutId);
		}

		RowHolder holder = CoreUtils.cast(row.getTag());
		if (holder == null)
			holder = createViewHolder(row, position);

		// One RowState is created lazily and overwritten for every row, so a holder must copy what
		// it needs during bind.
		if (rowState == null)
			rowState = createRowState();
		rowState.item = getItem(position);
		rowState.position = position;
		rowState.checked = isSelected(position);
		holder.bind(rowState);

		return row;
	}

	protected RowState<T> createRowState() {
		return getConfig().createRowState();
	}

	protected View createView(YActivity activity, int position) {
		throw new NotImplementedException();
	}

	protected RowHolder<T> createViewHolder(View view, int position) {
		return getConfig().createViewHolder(view, position);
	}

	/**
	 * Walks up through parent views until a tag is a RowHolder, so a child widget resolves to its
	 * row's holder; returns null once the root is reached with none.
	 */
	public <V extends RowHolder<T>> V findViewHolder(View view) {
		Object tag = view.getTag();
		RowHolder holder;
		if (TypeUtils.isInstanceOf(tag, RowHolder.class))
			holder = CoreUtils.cast(tag);
		else {
			ViewParent parent = view.getParent();
			if (parent instanceof View)
				holder = findViewHolder((View) parent);
			else
				holder = null;
		}
		return (V) holder;
	}

	int taskId;
	Object filterResult;
	private boolean filterPending;

	/**
	 * Restarts from the first page: computes a fresh argument with no existing items, clears the
	 * list, then starts a task.
	 */
	public void reload2() {
		filterResult = getConfig().filter(null, null);
		setItems(null);
		startLoadTask();
	}

	protected void onDataLoaded(Collection<T> items) {
		// Clearing the flag makes the next loadMore compute a new argument instead of reusing the
		// current one.
		filterPending = false;
		if (items != null)
			setItems(items);
		MoreLayout more = getHost().getMoreLayout();
		if (more != null)
			more.hideLoading();
	}

	protected void attachLoadMore() {
		MoreLayout more = getHost().getMoreLayout();
		if (more == null)
			return;
		more.attachToList(getListView());
		more.setLoadMoreChecker(loadMoreListener);
	}

	protected boolean loadMore() {
		// A pending argument set by applyConfig is used once without calling filter; otherwise a
		// null next argument disables load-more and tells the caller that nothing more will load.
		if (filterPending)
			filterPending = false;
		else {
			filterResult = getConfig().filter(filterResult, getItems());
			if (filterResult == null) {
				getHost().getMoreLayout().setLoadMoreEnabled(false);
				return false;
			}
		}
		startLoadTask();
		return true;
	}

	private void applyConfig(AdapterConfig<T> config) {
		this.config = config;
		layoutId = config.getLayoutId();
		getListView().setOnItemClickListener(itemClickListener);

		MoreLayout more = getHost().getMoreLayout();
		filterResult = config.filter(null, getItems());
		{
			if (getItems() == null)
				startLoadTask();

			if (filterResult == null) {
				if (more != null)
					more.setLoadMoreEnabled(false);
			} else {
				filterPending = true;
				attachLoadMore();
			}
		}
	}

	private void startLoadTask() {
		// Each start gets a new id, so LoadItemsTask drops results from any earlier task.
		taskId = Ids.newId();
		List<T> source = CoreUtils.toList(getItems());
		new LoadItemsTask(this, source, taskId).executeNoArgs();
	}

	private void initNetwork() {
		NetworkState.getInstance().refresh();
	}

	AdapterConfig<T> getConfig() {
		// Falls back lazily to a layout-less default config; setConfig also rewires the click
		// listener and may start a load.
		if (config == null)
			setConfig(new DefaultAdapterConfig<T>());
		return config;
	}
}
