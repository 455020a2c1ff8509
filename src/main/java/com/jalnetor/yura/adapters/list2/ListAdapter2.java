/*
 * Base adapter for a list of Tinp items whose Tout output is produced in the background and bound
 * as it arrives. bindItem draws each row at once with whatever the ScreenCache holds, then queues
 * a LoadRequest stamped with the current generation to a BackgroundLoader started on first use.
 * ListResultHandler later posts finished rows back to bindRow, which drops any row whose stamp is
 * stale. Null slots are read on demand through a DbReader, and whole pages arrive as PageResult
 * events that applyPage applies. Mutable state lives in the ListController; release nulls it,
 * after which most methods do nothing.
 */
package com.jalnetor.yura.adapters.list2;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.cache.reader.DbReader;
import com.jalnetor.yura.adapters.cache.reader.ScreenCache;
import com.jalnetor.yura.adapters.cache.list.ListController;
import com.jalnetor.yura.adapters.cache.list.PageResult;
import com.jalnetor.yura.adapters.cache.list.QueryTask;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.filter.FilterEmptyView;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Chunk;
import com.jalnetor.yura.adapters.loadcallbacks.ChunkListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;
import com.jalnetor.yura.adapters.loadcallbacks.SizeChangedListener;
import com.jalnetor.yura.adapters.loadworker.BackgroundLoader;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.controls.filterlayout.FilterLayout;
import com.jalnetor.yura.controls.filterlayout.FilterListener;
import com.jalnetor.yura.controls.morelayout.MoreLayout;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.queue.TaskUtils;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.elmelia.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter2<Tinp extends Labeled, Tout, Tlist extends ViewGroup> extends BaseAdapter implements SizeChangedListener {

	/**
	 * Stamp copied into every LoadRequest. invalidateViews and release raise it, so bindRow
	 * ignores rows requested earlier.
	 */
	protected int generation = 1;
	protected final ScreenCache<Tinp, Tout> cache;
	private final FilterListener filterListener;
	private final View.OnClickListener clickListener;
	private final BatchBlock<Tout> changeListener;
	private final BatchListener<Tinp, Tout> resultHandler;
	private final ChunkListener<Tinp> refreshHandler;
	final TaskListener taskListener;
	private final EventListener subscriber;

	/**
	 * Null after release; most public methods return early when it is null, and isDetached reports
	 * this.
	 */
	ListController<Tinp, Tout, Tlist> state;

	/**
	 * The listeners and cache are created before setupFilter, which hands on filterListener,
	 * clickListener and subscriber and binds this adapter to the list view. Overridable hooks such
	 * as createFilterLayout and onItemsChanged run from here, before any subclass field is
	 * initialised.
	 */
	public ListAdapter2(AppCompatActivity activity, List<Tinp> items, Converter<Tinp, Tout> firstConverter, Converter<Tinp, Tout> secondConverter, ListScreen listScreen, DbEntity entity) {
		changeListener = new AdapterChangeCallback(this);
		resultHandler = new ListResultHandler(this);
		refreshHandler = new ListRefreshHandler(this);
		taskListener = new TaskResultListener(this);
		subscriber = new EventSubscriber(this);
		clickListener = new ItemClickListener(this);
		filterListener = new ListFilterListener(this);
		state = new ListController<>(activity, entity, firstConverter, secondConverter, items);
		cache = new ScreenCache<>(changeListener);
		setupFilter(listScreen);
		updateStatus();
	}

	public ListAdapter2(AppCompatActivity activity, List<Tinp> items, Converter<Tinp, Tout> firstConverter, Converter<Tinp, Tout> secondConverter, ListScreen listScreen) {
		this(activity, items, firstConverter, secondConverter, listScreen, null);
	}

	public void release() {
		// Hides the list and stops all loading before detaching. invalidateViews raises generation
		// again and resets the cache. Then the subscriber leaves the event bus and the controller
		// is released and dropped, so later calls find state null.
		getListView().setVisibility(View.INVISIBLE);
		generation++;
		invalidateViews();
		EventBus.getInstance().removeListener(subscriber);
		if (state != null) {
			state.release();
			state = null;
		}
	}

	public void refreshView() {
		// invalidateViews drops cached results and raises generation. The adapter is then unbound
		// and bound again through AdapterHelper, so the view takes it up afresh.
		invalidateViews();
		ListView view = (ListView) CoreUtils.cast(getListView());
		if (view != null) {
			view.invalidate();
			AdapterHelper.bindAdapter(view, null);
			AdapterHelper.bindAdapter(view, this);
		}
	}

	public Tlist getListView() {
		return state == null ? null : state.group;
	}

	public AppCompatActivity getActivity() {
		return state == null ? null : state.activity;
	}

	// Pads the list with nulls up to count; null rows are loaded on demand.
	public void setItemsWithCount(List<Tinp> items, int count) {
		if (state == null) return;
		// Example: 20 items with count 50 give a list of 20 items followed by 30 nulls, and
		// loadedCount 20. A null items list gives an empty list and loadedCount 0. count must not
		// be negative, because the ArrayList constructor rejects a negative capacity; a count
		// below items.size() adds no padding.
		List<Tinp> list = new ArrayList<>(count);
		boolean attached = false;
		if (items != null) {
			attached = true;
			list.addAll(items);
			int delta = count - items.size();
			while (delta > 0) {
				list.add(null);
				delta--;
			}
		}
		setItems(list);
		// Must come after setItems, which sets loadedCount to the padded size (50 in the example
		// above). This line puts back the number of real items.
		state.loadedCount = attached ? items.size() : 0;
	}

	public void setItems(List<Tinp> items) {
		if (state == null) return;
		// Resets the cache before the swap. notifyDataSetChanged below then raises generation, so
		// bindRow drops rows requested for the old list.
		prepareLoad();
		state.items = items;
		state.loadedCount = CoreUtils.sizeOf(items);
		ignoreItems(items);
		notifyDataSetChanged();
	}

	public void setResultSink(BatchBlock<List<Tinp>> sink) {
		if (state == null) return;
		state.batchBlock = sink;
	}

	@Override
	public void notifyDataSetChanged() {
		// Besides the usual notification, this discards cached outputs and stale requests through
		// invalidateViews, passes the current items to the DbReader's markLoaded when a reader
		// exists, and refreshes the status bar.
		if (state == null) return;
		invalidateViews();
		if (state.reader != null && state.items != null) state.reader.markLoaded(state.items);
		updateStatus();
		super.notifyDataSetChanged();
	}

	/**
	 * Notifies the list view only: it doesn't invalidate views, touch the reader or update the
	 * status.
	 */
	public void notifyDataSetChangedSuper() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return CoreUtils.sizeOf(getItems());
	}

	public List<Tinp> getItems() {
		// A filtered list set by setData takes precedence over the full list until clearItems
		// drops it. Null once detached.
		return state == null ? null : state.filteredItems == null ? state.items : state.filteredItems;
	}

	@Override
	public Object getItem(int location) {
		return getItemAt(location);
	}

	public Tinp getItemAt(int location) {
		List<Tinp> items = getItems();
		// A null or empty list yields null. On a non-empty list, a position out of range makes
		// List.get throw.
		return CoreUtils.isEmptyList(items) ? null : items.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup viewGroup) {
		View view = reusableView;
		// Only newly created views are counted in viewCount. With no view to reuse and no
		// controller, null is returned.
		if (view == null) {
			if (state == null) return null;
			state.viewCount++;
			view = createView(position, viewGroup);
		}
		// Every view is tagged with its position before binding, because recycleView and
		// unbindView read that tag back.
		tagView(position, view);
		bindItem(position, view);
		return view;
	}

	@Override
	public void onSizeChanged(ViewGroup group, int first, int count) {
		// Unbinds each child in the range: updatePosition evicts its cached output and its tag is
		// set to -1.
		for (int i = first; i < first + count; i++) unbindView(group.getChildAt(i));
	}

	public DbEntity getSearchState() {
		return state == null ? null : state.entity;
	}

	public void setSearchState(DbEntity entity) {
		if (state == null) return;
		state.entity = entity;
	}

	public void pause() {
		if (state == null) return;
		state.pause();
	}

	public void resume() {
		if (state == null) return;
		state.resume();
	}

	public void stop() {
		if (state == null) return;
		state.stop();
	}

	public ListScreen getStatusBar() {
		return state == null ? null : state.pagedAdapter.getDataSource();
	}

	public void restoreItems() {
		if (state == null) return;
		// Remembers the label of the item at the current position, reloads the first loadedCount
		// items together with the total count, and pads the list to that total. It then reselects
		// the same item by label. The label is looked up in the unpadded list; padding only
		// appends nulls at the end, so the index is the same.
		Holder<Integer> $total = new Holder<>();
		int index = getPositionHelper().getPosition(state.group);
		Labeled locatedItem = index > -1 ? getItemAt(index) : null;
		String locatedName = locatedItem == null ? null : locatedItem.getLabel();
		List<Tinp> items1 = (List<Tinp>) createLoader().findRangeWithCount(state.entity, 0, state.loadedCount, $total);
		setItemsWithCount(items1, $total.value);
		if (locatedName != null) {
			int indexNew = AdapterUtils.indexOfName(items1, locatedName);
			if (indexNew != -1) {
				getPositionHelper().bindItem(state.group, indexNew);
			}
		}
	}

	public void invalidateViews() {
		// Raises generation, resets the cache and evicts the cached output of each child's tagged
		// position. recycleView skips children tagged -1.
		generation++;
		cancelTasks();
		Tlist view = getListView();
		if (view != null) for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (child != null) {
				recycleView(child);
			}
		}
	}

	public void cancelTasks() {
		cache.reset();
	}

	public MoreLayout getMoreLayout() {
		return state == null ? null : state.layout;
	}

	public void clearPositions() {
		if (state == null) return;
		getPositionHelper().reset(state.group);
	}

	public void notifyItemsChanged() {
		if (state == null) return;
		onItemsChanged(state.items);
	}

	protected EntityRepository<?> createLoader() {
		return null;
	}

	protected void clearItems() {
		// Drops the filter result and resumes the controller. The adapter is notified only when
		// pendingChange holds a change, and pendingChange is cleared afterwards in either case.
		if (state == null) return;
		state.filteredItems = null;
		state.resume();
		setFilterHidden(false);
		if (state.pendingChange != null) {
			notifyDataSetChanged();
			updateStatus();
		}
		state.pendingChange = null;
	}

	protected void updateStatus() {
		// Reflects only the unfiltered items: null shows loading, an empty list shows no items,
		// and anything else shows data. Does nothing until setupFilter has created pagedAdapter.
		if (state == null || state.pagedAdapter == null || getStatusBar() == null) return;
		ViewState vs;
		if (state.items == null) {
			vs = ViewState.loading;
		} else if (CoreUtils.isEmptyList(state.items)) {
			vs = ViewState.noItems;
		} else {
			vs = ViewState.data;
		}
		getStatusBar().setState(vs);
	}

	protected FilterLayout createFilterLayout() {
		return new FilterLayout(getActivity());
	}

	public void postRunnable(Runnable r) {
		if (state == null) return;
		state.postOnUi(r);
	}

	/**
	 * Default hook returning a blank request. bindItem fills in version, item, position and result
	 * after this returns, so overrides only need to set extra fields.
	 */
	protected LoadRequest<Tinp, Tout> createRequest(Tinp item, final int position) {
		return new LoadRequest<>();
	}

	protected BackgroundLoader<Tinp, Tout> createBackgroundLoader(BatchListener<Tinp, Tout> resultHandler, Converter<Tinp, Tout> converter, Converter<Tinp, Tout> converter2) {
		return new BackgroundLoader<>(this.resultHandler, converter, converter2);
	}

	/**
	 * Called only when the cache already holds an output for the position. Returning true queues a
	 * fresh load anyway.
	 */
	protected boolean needsRebind(Tout result, int position) {
		return false;
	}

	/**
	 * Called for a null slot, before the DbReader is asked to read that position.
	 */
	protected void onItemEmpty(int position, Tinp input, View view) {
	}

	public int getGeneration() {
		return generation;
	}

	protected void setListView(Tlist listView) {
		if (state == null) return;
		state.group = listView;
	}

	protected void updatePosition(View child, int position) {
		cache.evict(position);
	}

	protected void onPrefetch(List<LoadRequest<Tinp, Tout>> allRows) {
	}

	protected void onLoaded(LoadRequest<Tinp, Tout> row) {
		cache.onLoaded(row);
	}

	protected Tout loadItem(Tinp input, int position) {
		return cache.getItem(position);
	}

	protected void onLoadedOutput(Tout result) {
	}

	protected void tagView(int position, View view) {
		view.setTag(position);
	}

	/**
	 * Expects the Integer set by tagView; -1 marks an unbound view.
	 */
	protected int getTagPosition(View view) {
		return (Integer) view.getTag();
	}

	protected void recycleView(View child) {
		int position = getTagPosition(child);
		if (position != -1) cache.evict(position);
	}

	protected View getViewAt(int position) {
		return state == null ? null : getPositionHelper().getView(state.group, position);
	}

	protected ListAdapterCallbacks<Tlist> getPositionHelper() {
		// Creates the position callbacks on first use and keeps them in the controller. state must
		// not be null here.
		if (state.callbacks == null)
			state.callbacks = createHelper();
		return state.callbacks;
	}

	protected abstract ListAdapterCallbacks<Tlist> createHelper();

	protected void setData(List<Tinp> items) {
		// Shows a filtered subset: items replace the list until clearItems, the filter's progress
		// indicator is turned off, and the filter is marked hidden when nothing matched. items
		// must not be null, because isEmpty is called on it.
		if (state == null) return;
		state.filteredItems = items;
		notifyDataSetChanged();
		setFilterEnabled(false);
		setFilterHidden(state.filteredItems.isEmpty());
	}

	protected void prepareLoad() {
		cancelTasks();
	}

	public boolean isDetached() {
		return state == null;
	}

	public void setFilterEnabled(boolean enabled) {
		if (state == null) return;
		state.pagedAdapter.filterLayout.setInProgress(enabled);
	}

	public void setFilterHidden(boolean hidden) {
		if (state == null) return;
		state.pagedAdapter.updateEmptyText(hidden);
	}

	protected void setupFilter(ListScreen listScreen) {
		// The controller is bound to the empty view, click listener, event subscriber and list
		// view only when onItemsChanged(null) returns true. The default onItemsChanged always
		// returns false.
		if (listScreen == null || state == null) return;
		FilterLayout filterLayout = createFilterLayout();
		filterLayout.setOnFilterListener(filterListener);
		state.pagedAdapter = createFilterEmptyView(listScreen, filterLayout);
		ListView listView = listScreen.getListView();
		setListView((Tlist) listView);
		AdapterHelper.bindAdapter(listView, this);
		if (onItemsChanged(null)) {
			state.bind(state.pagedAdapter, clickListener, subscriber, state.group);
		}
	}

	protected FilterEmptyView createFilterEmptyView(ListScreen listScreen, FilterLayout filterLayout) {
		ListView listView = listScreen.getListView();
		return new FilterEmptyView((MyActivity) getActivity(), listView, filterLayout, listScreen);
	}

	public boolean onItemsChanged(List<Tinp> items) {
		return false;
	}

	protected abstract View createView(int position, ViewGroup viewGroup);

	protected abstract void bindView(View view, Tinp fullInput, Tout fullOutput, int position, boolean isPartial);

	protected void refreshItem(Tinp item) {
		int index = indexOfItem(item);
		refreshPosition(index);
	}

	protected void refreshPosition(int index) {
		if (index < 0) return;
		View view = getViewAt(index);
		bindItem(index, view);
	}

	protected int indexOfItem(Tinp item) {
		int index = -1;
		if (item != null) {
			List<Tinp> items = getItems();
			if (!CoreUtils.isEmptyList(items)) {
				index = items.indexOf(item);
			}
		}
		return index;
	}

	protected void loadPageAsync(String entityId, DbEntity entity, TaskListener callback) {
		TaskUtils.enqueue(new QueryTask(createLoader(), entityId, entity, callback));
	}

	protected void applyPage(PageResult<Tinp> result) {
		// Sets the load-more state from hasMore before swapping in the page items. The loading
		// indicator is hidden only when more pages remain, and the items then go to the result
		// sink if one was set.
		state.layout.setLoadMoreEnabled(result.hasMore);
		setItems(result.items);
		if (result.hasMore) state.layout.hideLoading();
		notifyListener(result.items);
	}

	protected void notifyListener(List<Tinp> items) {
		if (state.batchBlock != null) state.batchBlock.process(items);
	}

	private void ignoreItems(List<Tinp> pendingList) {
	}

	// Results requested before the views were last invalidated are dropped.
	void bindRow(LoadRequest<Tinp, Tout> row) {
		// For example, a row stamped 3 is dropped once invalidateViews has raised generation to 4.
		// A row stamped 4 is cached through onLoaded when ready and bound to its view.
		if (row.version < generation) return;
		if (row.ready) {
			onLoaded(row);
		}
		// Binds with isPartial false, unlike the immediate bind in bindItem. When the position has
		// no view, the row is only cached.
		View view = getViewAt(row.position);
		if (view != null) {
			bindView(view, row.item, row.result, row.position, false);
		}
	}

	void applyChunks(List<Chunk<Tinp>> chunks) {
		// Empty deliveries from the DbReader are dropped; the rest are applied through a
		// ChunkRunnable posted via postRunnable.
		if (CoreUtils.isEmptyList(chunks)) return;
		postRunnable(new ChunkRunnable(this, chunks));
	}

	private void bindItem(int position, View view) {
		Tinp item = getItemAt(position);
		Tout output = null;
		if (item == null) {
			// For a null slot, such as the padding setItemsWithCount adds, onItemEmpty handles the
			// view and the DbReader is asked to read that position, stamped with the current
			// generation.
			onItemEmpty(position, item, view);
			getRefreshHelper().request(position, generation);
		} else {
			output = loadItem(item, position);
			// Example: with no cached output and no pending request, a load is queued. With no
			// output but a request already pending, none is queued. With an output, needsRebind
			// decides, and by default it returns false.
			boolean needsLoad = output == null ? !cache.hasPending(position) : needsRebind(output, position);
			if (needsLoad) {
				LoadRequest<Tinp, Tout> row = createRequest(item, position);
				row.version = generation;
				row.item = item;
				row.position = position;
				row.result = output;
				enqueueRow(row);
				// Recording the request as pending is what stops the next bind of this position
				// from queueing it again.
				cache.addPending(position, row);
			}
			// The row is drawn at once with whatever output is cached, which may be null, and with
			// isPartial true.
			bindView(view, item, output, position, true);
		}
	}

	private void enqueueRow(LoadRequest<Tinp, Tout> row) {
		if (state == null) return;
		// The background loader is created on first use with the controller's two converters, and
		// started before the first request is queued.
		if (state.loader == null) {
			state.loader = createBackgroundLoader(resultHandler, state.converterRef.get(), state.secondaryConverterRef.get());
			state.loader.start();
		}
		state.loader.enqueue(row);
	}

	private void unbindView(View child) {
		int position = getTagPosition(child);
		// A view tagged -1 makes this throw. After unbinding, the tag is set to -1 so that
		// recycleView skips the view.
		if (position == -1)
			throw new RuntimeException("We should always do setTag(position).");
		updatePosition(child, position);
		tagView(-1, child);
	}

	private DbReader<Tinp> getRefreshHelper() {
		if (state == null) return null;
		// Created on first use with the refresh handler, the current search state and the
		// subclass's loader, then started and told which items are already loaded. Null once
		// detached.
		if (state.reader == null) {
			state.reader = new DbReader<>(refreshHandler, getSearchState(), createLoader());
			state.reader.start();
			state.reader.markLoaded(state.items);
		}
		return state.reader;
	}

}
