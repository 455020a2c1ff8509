/*
 * List adapter that lays out items of type T as rows of thumbnails whose bitmaps are loaded in the
 * background. Items pass through updateItems, which stores them in currentItems, has the options'
 * calculator split them into RowLayout rows and gives those rows to the base adapter.
 * loadMoreState drives paging: null means no more pages, false means a page may be requested, and
 * true means a request is running. getView starts a RowsLoadTask when the last row is drawn, and
 * ReloadDispatcher with ReloadTask appends its rows. Background results come back through
 * postRunnable, and generation numbers let stale results be dropped.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.list2.AbsListAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadcallbacks.ViewSizeChangeable;
import com.jalnetor.yura.adapters.loadworker.BackgroundLoader;
import com.jalnetor.yura.adapters.cache.list.QueryTask;
import com.jalnetor.yura.adapters.xthumbgallery.loader.AbstractThumbRowLoader;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowsLoadTask;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbsConfig;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.LoadingBarController;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.queue.TaskUtils;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.elmelia.holder.Holder;

import java.util.Collection;
import java.util.List;

public abstract class ThumbGalleryAdapter<T extends ItemsProvider> extends AbsListAdapter<RowLayout, RowBitmaps> {
	/**
	 * Declared volatile, so a write from one thread is seen by the next read on another.
	 */
	volatile Boolean loadMoreState = false;

	/**
	 * Общее количество элементов
	 */
	private int totalCount;

	public ThumbGalleryAdapter(ThumbsConfig options) {
		super(options.activity, null, null, null, options.loader, options.source);
		this.options = options.asConfig();
		// The activity, source and loader have already gone to the base constructor; they are set
		// to null on this.options, the object returned by asConfig.
		this.options.activity = null;
		this.options.source = null;
		this.options.loader = null;
		this.options.applyDefaultSpace();

		// Reads the loader from the constructor parameter, not from this.options, whose loader was
		// just set to null.
		loadingIndicator = new LoadingBarController(options.loader, this.options.spaceDrawable);
	}

	@Override
	public void release() {
		super.release();
		// A null options makes setItems, updateItems, createView and bindView return early after
		// release.
		options = null;
		loadingIndicator = null;
	}

	/**
	 * Rebuilds rows from currentItems with keepPosition true; ScrollPositionListener calls this
	 * after the row width changes.
	 */
	public void refresh() {
		invalidateViews();
		updateItems(currentItems, true);
	}

	/**
	 * Overrides the loadMoreState computed in updateItems with null, so a full set never triggers
	 * paging, and makes the list view visible.
	 */
	public void setItems(Collection<T> items) {
		if (options == null) {
			return;
		}
		appendItems(items);
		loadMoreState = null;
		ViewHelper.setVisibleOrGone(getListView(), true);
	}

	/**
	 * Same as updateItems with keepPosition false; currentItems is replaced by the given
	 * collection, not extended.
	 */
	public void appendItems(Collection<T> items) {
		updateItems(items, false);
	}

	public void updateItems(Collection<T> items, boolean keepPosition) {
		if (options == null) {
			return;
		}
		AbsListView listView = getListView();
		if (listView == null) {
			return;
		}
		String oldState = null;
		// Remembers the first thumb id of the first visible row so it can be found again after
		// rows are recomputed; index 0 is skipped because the list is already at the top.
		if (keepPosition) {
			int index = listView.getFirstVisiblePosition();
			if (index > 0) {
				List<RowLayout> list = getItems();
				if (CoreUtils.isNotEmptyList(list)) {
					if (CoreUtils.isNotEmptyArray(list.get(0).thumbs)) {
						oldState = list.get(index).thumbs[0].getId();
					}
				}
			}
		}

		currentItems = CoreUtils.copyOrNull(items);

		Holder<Integer> outCount = new Holder<Integer>();
		// calcRows reports a count through outCount. It is stored as totalCount and given to every
		// new row view in createView.
		List<RowLayout> rows = options.calculator.calcRows(items, outCount);
		totalCount = outCount.value;

		super.setItems(rows);

		EntityRepository<?> loader = createLoader();
		// Example: with a default limit of 50, 50 items set false and 30 items set null. Without a
		// loader, loadMoreState keeps its value.
		if (loader != null) {
			// a full page means more items may follow
			loadMoreState = CoreUtils.sizeOf(items) >= loader.getDefaultLimit(getSearchState()) ? Boolean.valueOf(false)
					: null;
		}

		if (oldState != null) {
			// The remembered thumb is searched in the new rows because row indexes change with row
			// width; nothing moves when the id is gone.
			int foundIndex = indexOfItem(rows, oldState);
			if (foundIndex != -1) {
				getPositionHelper().bindItem(getListView(), foundIndex);
			}
		}
	}

	public List<T> getCurrentItems() {
		return currentItems;
	}

	protected ThumbsConfig options;
	protected List<T> currentItems;
	/**
	 * Items waiting for clearItems; appendPending decides whether they go through setItems or
	 * appendItems.
	 */
	List<T> pendingItems;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Switching to true before enqueueing stops later getView calls for the same row from
		// starting a second load. loadingPosition records the row for resetLoadingRow, and the
		// task carries the current generation so ReloadDispatcher drops it if the items change
		// meanwhile.
		if (loadMoreState != null && !loadMoreState) {
			if (position == getCount() - 1) {
				loadMoreState = true;
				loadingIndicator.setLoading(true);
				loadingPosition = getCount() - 1;
				Task queryTask = new RowsLoadTask(currentItems, createLoader(), reloadCallback, getSearchState(),
						getGeneration());
				TaskUtils.enqueue(queryTask);
			}
		}
		return super.getView(position, convertView, parent);
	}

	/**
	 * Возвращает true, если список можно ещё расширить
	 */
	public boolean canLoadMore(List<T> items) {
		// The base answer is false; onItemsChanged always routes through here, so overriding this
		// is how a subclass reports more data.
		return false;
	}

	@Override
	public final boolean onItemsChanged(List<RowLayout> items) {
		// The row list from the base class matters only when null; otherwise currentItems, the
		// items before row splitting, are checked.
		if (items == null) {
			return canLoadMore(null);
		}
		return canLoadMore(currentItems);
	}

	@Override
	protected void prepareLoad() {
	}

	@Override
	protected void onLoadedOutput(RowBitmaps item) {
		super.onLoadedOutput(item);
		// The bitmaps are recycled right after the base class handles them, so item must not be
		// used afterwards.
		item.recycle();
	}

	@Override
	protected void setupFilter(ListScreen listScreen) {
		if (listScreen == null) {
			return;
		}
		super.setupFilter(listScreen);
		// The screen's list view must implement ViewSizeChangeable; its size listener rebuilds
		// rows on width changes.
		ViewSizeChangeable listView = (ViewSizeChangeable) listScreen.getListView();
		listView.setOnViewSizeChangedListener(new ScrollPositionListener(this));
	}

	protected ThumbsRowViewGroup createRowView(AppCompatActivity activity) {
		if (options.rowViewClass == null) {
			return new ThumbsRowViewGroup((MyActivity) activity);
		}

		// A configured row view class is built by reflection with a MyActivity constructor
		// argument.
		return (ThumbsRowViewGroup) ReflectionUtils.newInstance(options.rowViewClass, MyActivity.class,
				activity);
	}

	@Override
	protected void loadPageAsync(String state, DbEntity lastLoadedEntity, TaskListener callback) {
		// Results go to dispatchCallback, a GalleryTaskDispatcher that posts each task change
		// through postRunnable.
		QueryTask loader = new QueryTask(createLoader(), state, lastLoadedEntity, dispatchCallback);
		TaskUtils.enqueue(loader);
	}

	private final TaskListener dispatchCallback = new GalleryTaskDispatcher(this);

	@Override
	protected void clearItems() {
		// currentItems is cleared before super.clearItems, then pendingItems are applied once and
		// nulled.
		currentItems = null;

		super.clearItems();

		if (appendPending) {
			setItems(pendingItems);
		} else {
			appendItems(pendingItems);
		}

		pendingItems = null;
	}

	@Override
	protected boolean needsRebind(RowBitmaps row, int position) {
		// A position with a pending cache entry is not rebound yet; otherwise a row is rebound
		// only while its bitmaps are incomplete.
		if (cache.hasPending(position)) {
			return false;
		}
		return !row.isComplete();
	}

	@Override
	protected final BackgroundLoader<RowLayout, RowBitmaps> createBackgroundLoader(BatchListener<RowLayout, RowBitmaps> callback,
			Converter<RowLayout, RowBitmaps> converter, Converter<RowLayout, RowBitmaps> converter1) {
		// Delegates to the subclass loader and adds a RowUpdateCallback so each finished ThumbRow
		// is posted back to updateRow.
		return createLoader(callback, new RowUpdateCallback(this));
	}

	protected abstract AbstractThumbRowLoader createLoader(BatchListener<RowLayout, RowBitmaps> callback,
			BatchBlock<ThumbRow> updateCallback);

	LoadingBarController loadingIndicator;

	/**
	 * Row index showing the loading bar, or -1 when none; set in getView and reset by
	 * resetLoadingRow.
	 */
	private int loadingPosition = -1;

	private TaskListener reloadCallback = new ReloadDispatcher(this);

	protected void updateRow(ThumbRow obj) {
		// rows from an older generation are ignored
		if (obj.generation != generation) {
			return;
		}

		int x = obj.position;
		// The bind is skipped when no view comes back for the position, or after release has set
		// options to null.
		ThumbsRowViewGroup rowGroup = (ThumbsRowViewGroup) CoreUtils.cast(getViewAt(x));

		if (rowGroup != null && options != null) {
			rowGroup.bindBitmaps(obj, options.darkPreloadDrawable, obj.generation);
		}
	}

	@Override
	protected final View createView(int position, ViewGroup parent) {
		if (options == null) {
			return null;
		}
		// Each new row gets its position, the shared click listeners, totalCount, the thumb view
		// class and the space background. After release, null is returned instead.
		ThumbsRowViewGroup rowGroup = createRowView(getActivity());
		rowGroup.thumbRowId = position;
		rowGroup.setup(clickListener2, longClickListener, totalCount, options.thumbViewClass);
		CoreUtils.setBackgroundCompat(rowGroup, options.spaceDrawable);
		return rowGroup;
	}

	@Override
	protected void bindView(View view, RowLayout item, RowBitmaps row, int position, boolean isScrolling) {
		if (options == null) {
			return;
		}
		ThumbsRowViewGroup rowGroup = (ThumbsRowViewGroup) view;
		// The last flag asks for preloading only when options.preload is set and this is the last
		// row, for example position 9 of 10.
		rowGroup.update(item, row, options.darkPreloadDrawable, getGeneration(), isScrolling,
				options.preload && position == getCount() - 1);
	}

	@Override
	protected void recycleView(View view) {
		super.recycleView(view);
		// The cast expects every row view to be a ThumbsRowViewGroup.
		ThumbsRowViewGroup rowGroup = (ThumbsRowViewGroup) CoreUtils.cast(view);
		rowGroup.clearImages();
	}

	@Override
	protected void updatePosition(View view, int position) {
		super.updatePosition(view, position);
		ThumbsRowViewGroup rowGroup = (ThumbsRowViewGroup) view;
		rowGroup.clearTags();
	}

	boolean appendPending;

	private View.OnClickListener clickListener2 = new ItemClickForwarder(this);

	private View.OnLongClickListener longClickListener = new ItemLongClickForwarder(this);

	protected boolean onItemLongClick(View v) {
		// Returns false so the long click is not consumed.
		return false;
	}

	protected void onItemClick(View rowView) {
		// Without a tags handler the click does nothing; otherwise the view's tag is read as a
		// String and passed to process.
		if (options.tags != null) {
			Object tag = CoreUtils.cast(rowView.getTag());
			String src = (String) tag;
			options.tags.process(src);
		}
	}

	/**
	 * Returns the first row whose thumbs hold the id, skipping rows without thumbs; an id found
	 * first in row 3 gives 3. Returns -1 when the list is empty or nothing matches.
	 */
	private int indexOfItem(List<RowLayout> rows, String id) {
		if (CoreUtils.isEmptyList(rows)) {
			return -1;
		}
		for (int i = 0; i < rows.size(); i++) {
			RowLayout row = rows.get(i);
			if (CoreUtils.isEmptyArray(row.thumbs)) {
				continue;
			}

			if (AdapterUtils.findFirstByName(id, row.thumbs) != null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Called by ReloadTask before new rows are appended. A recorded loading row has its cache
	 * entry evicted and, when on screen, its view recycled and rebound to the same position before
	 * the marker resets to -1. Every other visible child has its tags cleared.
	 */
	void resetLoadingRow() {
		AbsListView listView = getListView();
		if (listView == null) {
			return;
		}
		View loadingView = null;
		if (loadingPosition != -1) {
			cache.evict(loadingPosition);
			loadingView = AdapterHelper.getVisibleChildView(listView, loadingPosition);
			if (loadingView != null) {
				recycleView(loadingView);
				updatePosition(loadingView, loadingPosition);
			}
			loadingPosition = -1;
		}
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = listView.getChildAt(i);
			if (childView != null && childView != loadingView) {
				ThumbsRowViewGroup rowGroup = (ThumbsRowViewGroup) childView;
				rowGroup.clearTags();
			}
		}
	}
}
