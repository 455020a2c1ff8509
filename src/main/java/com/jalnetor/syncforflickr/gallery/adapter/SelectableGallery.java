/*
 * Abstract thumbnail-gallery adapter that adds paged loading through a SearchHelper pager and
 * multi-item selection through a support ActionMode. Loads run from loadPage or canLoadMore to the
 * subclass's createRequest and then setSearchState, which bumps pager.filterId and configures the
 * loader with the next page number and LoadResultListener; results carrying an older id are
 * discarded. Selection lives in selectedIds, in each RowLayout's checked flags and in the visible
 * thumb views, and ends through SelectionActionCallback when the action mode is destroyed.
 */
package com.jalnetor.syncforflickr.gallery.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.source.GalleryLoader;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.LoadResult;
import com.jalnetor.syncforflickr.gallery.model.ResultListener;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.search.GallerySearchHost;
import com.jalnetor.syncforflickr.search.SearchHelper;
import com.jalnetor.syncforflickr.search.SearchHost;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.ThumbGalleryAdapter;
import com.jalnetor.yura.adapters.xthumbgallery.loader.AbstractThumbRowLoader;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbsConfig;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.controls.morelayout.LoadMoreChecker;

import java.util.Collection;
import java.util.List;

public abstract class SelectableGallery extends ThumbGalleryAdapter<GalleryEntry> {

	public SelectableGallery(ThumbsConfig options, SourceType initialSource) {
		super(options);
		this.initialSource = initialSource;
		source = initialSource;
		pager = new SearchHelper<GalleryEntry>();
		// The moreItemsChecker field is already set here, because field initializers run before
		// the constructor body.
		getMoreLayout().setLoadMoreChecker(moreItemsChecker);
	}

	public final void createMenu(Menu menu, MenuInflater inflater) {
		pager.attach(getActivity(), menu, inflater, createLoader2());
	}

	public void onItemSelected(AppCompatActivity sender, GalleryEntry item) {
	}

	private ActionMode actionMode;
	private final LoadMoreChecker moreItemsChecker = new MoreItemsChecker(this);
	private SourceType initialSource;
	protected SourceType source;

	SearchHelper<GalleryEntry> pager;

	public SourceType getInitialSource() {
		return initialSource;
	}

	public SourceType getSource() {
		return source;
	}

	protected void addMenuItems(Menu menu) {
		MenuUtils.addMenuItem(menu, R.id.menu_select_all, R.string.select_all, -1, 2);
	}

	protected void prepareMenu(Menu menu) {
	}

	protected boolean handleMenuItem(int itemId) {
		if (itemId == R.id.menu_select_all) {
			selectAll();
			return true;
		}
		return false;
	}

	protected SourceType getSourceType() {
		return initialSource;
	}

	protected SearchHost<GalleryEntry> createLoader2() {
		return new GallerySearchHost(this);
	}

	public void setInitialSource(SourceType initialSource) {
		this.initialSource = initialSource;
	}

	protected void changeSource(SourceType sourceType) {
		this.source = sourceType;
	}

	private ActionMode.Callback actionCallback = new SelectionActionCallback(this);

	@Override
	public void setItems(Collection<GalleryEntry> items) {
		// Replacing the rows invalidates any selection, so an open action mode is ended and
		// selectedIds emptied before the new rows are built.
		if (actionMode != null) {
			actionMode.finish();
			clearSelection(false);
		}
		invalidateViews();
		super.setItems(items);
		pager.showItems(items);
	}

	@Override
	protected AbstractThumbRowLoader createLoader(BatchListener<RowLayout, RowBitmaps> listener, BatchBlock<ThumbRow> block) {
		return AppServices.getGalleryFactory().createGalleryView(initialSource, listener, block);
	}

	@Override
	public boolean canLoadMore(List<GalleryEntry> items) {
		// Called with a non-null list, this starts a fresh request when no filter is active and
		// lets the pager refresh its filter otherwise; it always returns true.
		if (items != null) {
			if (pager.getFilteredItems() == null) {
				GalleryLoader loader = createRequest(true);
				setSearchState(loader);
			} else {
				pager.refresh();
			}
		}
		return true;
	}

	@Override
	public void release() {
		super.release();
		actionCallback = null;
		loadResultListener = null;
		pager.detach();
	}

	/**
	 * Ends any selection and resets the pager, then forces a new request through
	 * createRequest(true).
	 */
	public SelectableGallery refresh2() {
		finishSelection();
		resetSearch();
		return loadPage(true);
	}

	protected final void deliverPage(List<GalleryEntry> items, String sourceId) {
		// Stamps the delivery with the current filterId, so a page handed over directly always
		// passes the id check in onPageArrived.
		onPageArrived(items, sourceId, pager.filterId);
	}

	private void onPageArrived(List<GalleryEntry> items, String sourceId, int requestId) {
		if (pager.filterId != requestId)
			return;
		setItems(items);
	}

	public SelectableGallery loadMore() {
		resetSearch();
		return loadPage(false);
	}

	private void resetSearch() {
		pager.reset();
	}

	private ResultListener loadResultListener = new LoadResultListener(this);

	protected boolean onPageLoaded(LoadResult result) {
		// perPage is carried as the request id checked against filterId; a subclass returning
		// false here makes LoadResultListener leave the loading indicator showing.
		onPageArrived(result.items, result.sourceId, result.perPage);
		return true;
	}

	@Override
	protected void onItemClick(View view) {
		// Outside selection mode, or for an item that cannot be selected, a click takes the
		// adapter's normal action; during selection it toggles the item.
		if (actionMode == null || isSelectionDisabled((String) view.getTag()))
			super.onItemClick(view);
		else
			toggleItem(view);
	}

	protected boolean isSelectionDisabled(String itemId) {
		return false;
	}

	@Override
	protected boolean onItemLongClick(View view) {
		selectItem((String) CoreUtils.nonNull(view.getTag()));
		return true;
	}

	protected void selectItem(String itemId) {
		if (!isSelectionDisabled(itemId)) {
			if (actionMode == null) {
				actionMode = getActivity().startSupportActionMode(actionCallback);
			}
			toggleSelectedItem(itemId);
		}
	}

	private void toggleItem(View view) {
		toggleSelectedItem((String) CoreUtils.nonNull(view.getTag()));
	}

	private void toggleSelectedItem(String id) {
		boolean add = true;
		// remove returning true means the id was already selected, so this click deselects it.
		if (selectedIds.remove(id))
			add = false;
		if (add)
			selectedIds.add(id);
		// Deselecting the last item ends the action mode instead of showing a count of 0.
		if (selectedIds.isEmpty())
			actionMode.finish();
		else
			updateTitle();
		setItemChecked(id, add);
	}

	private void updateTitle() {
		actionMode.setTitle(Integer.toString(selectedIds.size()));
	}

	private void setItemChecked(String id, boolean checked) {
		// Updates both the row model's checked flag and, when a view exists for the row, its
		// thumb; an id not found in any row or among the row's thumbs is ignored.
		int row = AdapterUtils.indexOfRow(getItems(), id);
		if (row < 0)
			return;
		RowLayout rowLayout = getItemAt(row);
		ItemsProvider entry = AdapterUtils.findFirstByName(id, rowLayout.thumbs);
		int i = CoreUtils.asList(rowLayout.thumbs).indexOf(entry);
		if (i < 0)
			return;
		rowLayout.checked[i] = checked;
		ThumbsRowViewGroup view = (ThumbsRowViewGroup) CoreUtils.nonNull(getViewAt(row));
		if (view != null)
			view.getThumb(i).setChecked(checked);
	}

	public List<GalleryEntry> getSelectedItems() {
		return AdapterUtils.selectItems(getCurrentItems(), selectedIds);
	}

	public void finishSelection() {
		if (actionMode != null) {
			actionMode.finish();
			clearSelection(true);
		}
	}

	protected void selectAll() {
		List<RowLayout> rows = getItems();
		// Starts a new list so already-selected ids are not duplicated; the row index is also used
		// to fetch each row's view.
		selectedIds = CoreUtils.newList();
		int index = 0;
		for (RowLayout layout : rows) {
			ThumbsRowViewGroup view = (ThumbsRowViewGroup) CoreUtils.nonNull(getViewAt(index++));
			for (int i = 0; i < layout.thumbs.length; i++) {
				String id = layout.thumbs[i].getId();
				layout.checked[i] = true;
				selectedIds.add(id);
				if (view != null) {
					view.getThumb(i).setChecked(true);
				}
			}
		}
		updateTitle();
	}

	private List<String> selectedIds = CoreUtils.newList();

	void clearSelection(boolean notify) {
		// With notify, each selected thumb is unchecked first; without it, only the ids and the
		// action mode reference are dropped.
		if (notify) {
			for (String id : selectedIds) {
				setItemChecked(id, false);
			}
		}
		actionMode = null;
		selectedIds = CoreUtils.newList();
	}

	private SelectableGallery loadPage(boolean refresh) {
		GalleryLoader loader = createRequest(refresh);
		// A null loader means no request is to be made, as when SourceGallery has already
		// delivered cached items, so the loading state is not shown.
		if (loader != null) {
			setSearchState(loader);
			getStatusBar().setState(ViewState.loading);
		}
		return this;
	}

	private void setSearchState(GalleryLoader loader) {
		// Incrementing filterId makes results of any earlier request fail the id checks in
		// LoadResultListener and onPageArrived.
		pager.filterId++;
		Collection<GalleryEntry> items = pager.getBaseItems();
		int n = CoreUtils.sizeOf(items);
		if (n > 0) {
			// a leading root entry is not counted as a loaded item
			String id = items.iterator().next().getId();
			if (AppServices.isRootId(id))
				n--;
		}
		// Pages already held, rounded up; e.g. with a page size of 50, 101 base items led by a
		// root entry count as 100, giving 2 pages loaded, so page 3 is requested.
		int pagesLoaded = (int) Math.ceil(((double) n) / AppServices.getGalleryFactory().getPageSize());
		// The loader gets the next page number, the new request id and the shared result listener.
		loader.configure(pagesLoaded + 1, pager.filterId, loadResultListener);
		loader.setSourceTypes(new SourceType[] { getSourceType() });
	}

	/**
	 * Returns the loader for the next page, or null when no request is to be made; refresh is true
	 * from refresh2 and canLoadMore, false from loadMore.
	 */
	protected abstract GalleryLoader createRequest(boolean refresh);

	protected abstract void openItem(AppCompatActivity activity, GalleryEntry item);

}
