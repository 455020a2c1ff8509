/*
 * Gallery that browses a hierarchy of albums and collections. history holds the entries opened so
 * far, with null at the bottom for the root, and sourceStack holds a matching source type per
 * level, pushed as null on entry and filled in by applyItems once a page arrives. Each level's
 * page is requested by the entry id from getRefreshHelper and cached in itemsBySource, so
 * revisiting a level without force reuses the cache instead of loading again.
 */
package com.jalnetor.syncforflickr.gallery.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.jalnetor.activity.MyActivity;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.source.GalleryLoader;
import com.jalnetor.syncforflickr.gallery.filter.GalleryItemFilter;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.LoadResult;
import com.jalnetor.syncforflickr.gallery.viewcontrols.FilesetThumbsRowViewGroup;
import com.jalnetor.syncforflickr.gallery.viewcontrols.FlickrThumbsRowViewGroup;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CollectionUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class SourceGallery extends SelectableGallery {

	public Stack<GalleryEntry> history;
	public Stack<SourceType> sourceStack;
	public final String rootId;
	private MenuItem menuItem;
	public Map<String, List<GalleryEntry>> itemsBySource;
	private GalleryItemFilter selectionHandler;
	public final boolean remote;

	public SourceGallery(GalleryAdapter options, SourceType initialSource, String rootId) {
		super(options, initialSource);
		this.rootId = rootId;
		remote = AppServices.isRemote(rootId);
		initStacks();
	}

	public void setMenuItem(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	public boolean navigateBack() {
		// Returns true only at the root level, where there is nothing to pop; otherwise drops one
		// level from both stacks, restores that level's source type and reloads it, from the cache
		// when present.
		if (history.size() == 1)
			return true;
		history.pop();
		sourceStack.pop();
		setInitialSource(sourceStack.peek());
		finishSelection();
		loadMore();
		if (menuItem != null)
			menuItem.setVisible(isMenuVisible());
		return false;
	}

	public void navigateTo(SourceType source) {
		setInitialSource(source);
		changeSource(source);
		initStacks();
		loadMore();
	}

	public void unsupported() {
		throw new NotImplementedException();
	}

	@Override
	protected SourceType getSourceType() {
		SourceType source = sourceStack.peek();
		// A null top is a level whose page has not yet been applied, so the type is guessed from
		// the opened entry: collections for a PhotoCollection, otherwise albums.
		if (source == null) {
			GalleryEntry item = history.peek();
			if (item instanceof PhotoCollection)
				source = SourceType.collections;
			else
				source = SourceType.albums;
		} else if (source == SourceType.files) {
			// Files are requested with the source of the parent level, or the gallery's source at
			// the root.
			if (sourceStack.size() == 1)
				source = getSource();
			else
				source = sourceStack.get(sourceStack.size() - 2);
		}
		return source;
	}

	@Override
	protected GalleryLoader createRequest(boolean force) {
		GalleryLoader loader;
		String id = getRefreshHelper();
		// force bypasses the cache; without it, a cached page is delivered at once and null is
		// returned so loadPage shows no loading state.
		if (force)
			loader = AppServices.getGalleryFactory().createGalleryItem(rootId, id);
		else {
			List<GalleryEntry> cache = itemsBySource.get(id);
			if (cache == null) {
				loader = AppServices.getGalleryFactory().createGalleryItem(rootId, id);
			} else {
				loader = null;
				deliverPage(cache, id);
				applyItems(cache);
			}
		}
		return loader;
	}

	@Override
	protected ThumbsRowViewGroup createRowView(AppCompatActivity activity) {
		SourceType type = getInitialSource();
		if (type == SourceType.albums || type == SourceType.collections)
			return createFilesetRow(activity);
		else if (type == SourceType.files)
			return createFlickrRow(activity);
		return (ThumbsRowViewGroup) Casts.lookup(type);
	}

	protected ThumbsRowViewGroup createFlickrRow(AppCompatActivity activity) {
		return new FlickrThumbsRowViewGroup((MyActivity) activity);
	}

	protected ThumbsRowViewGroup createFilesetRow(AppCompatActivity activity) {
		return new FilesetThumbsRowViewGroup((MyActivity) activity);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		SourceType source = getInitialSource();
		if (source == SourceType.albums || source == SourceType.collections)
			return 0;
		if (source == SourceType.files)
			return 1;
		if (source == null)
			return 0;
		return (Integer) Casts.lookup(source);
	}

	@Override
	protected boolean onPageLoaded(LoadResult result) {
		// A page for a level other than the one now on top of history is rejected, which leaves
		// the loading indicator showing.
		if (!CoreUtils.areEqual(getRefreshHelper(), result.sourceId))
			return false;
		itemsBySource.put(result.sourceId, result.items);
		applyItems(result.items);
		super.deliverPage(result.items, result.sourceId);
		return true;
	}

	private void initStacks() {
		itemsBySource = CoreUtils.newMap();
		history = CoreUtils.newStack();
		// The null entry stands for the root, so getRefreshHelper yields a null id there and
		// navigateBack stops at size 1.
		history.push(null);
		sourceStack = CoreUtils.stackOf(getInitialSource());
	}

	@Override
	public void onItemSelected(AppCompatActivity activity, GalleryEntry item) {
		if (item instanceof PhotoSet) {
			history.push(item);
			// The pushed null is replaced by applyItems with the type of the loaded items.
			sourceStack.push(null);
			loadMore();
		} else if (item instanceof PhotoCollection) {
			history.push(item);
			sourceStack.push(null);
			PhotoCollection collection = (PhotoCollection) CoreUtils.nonNull(item);
			// A collection with photo sets is loaded from the source; one with only
			// sub-collections shows them directly without a request, and a root collection with
			// neither is loaded.
			if (collection.photoSets != null)
				loadMore();
			else {
				List<PhotoCollection> items = null;
				if (collection.subCollections != null)
					items = collection.subCollections;
				else if (AppServices.isRootId(item.getId())) {
					loadMore();
					return;
				}
				deliverPage(CollectionUtils.copyToList((Collection) items), collection.getId());
			}
		} else if (item instanceof Photo)
			openItem(activity, item);
		else
			Casts.lookup(item);
	}

	protected boolean isMenuVisible() {
		return false;
	}

	private void applyItems(List<GalleryEntry> items) {
		boolean show;
		// The first item's type becomes the gallery's initial source, and the rows are redrawn
		// when it changes; an empty page keeps the type and hides the menu item.
		GalleryEntry item = CoreUtils.firstOrNull(items);
		if (item != null) {
			SourceType type = SourceType.fromItem(item);
			if (type != getInitialSource()) {
				setInitialSource(type);
				refreshView();
			}
			show = isMenuVisible();
		} else
			show = false;
		// Replaces the top of sourceStack, often the null pushed by onItemSelected, with the type
		// now shown.
		sourceStack.pop();
		sourceStack.push(getInitialSource());
		if (menuItem != null)
			menuItem.setVisible(show);
	}

	public String getRefreshHelper() {
		GalleryEntry entry = history.peek();
		return entry == null ? null : entry.getId();
	}

	@Override
	protected boolean isSelectionDisabled(String itemId) {
		boolean disabled = false;
		List<RowLayout> layouts = getItems();
		int n = AdapterUtils.indexOfRow(layouts, itemId);
		if (n >= 0) {
			RowLayout layout = getItemAt(n);
			GalleryEntry entry = (GalleryEntry) CoreUtils.nonNull(AdapterUtils.findFirstByName(itemId, layout.thumbs));
			if (entry == null)
				return false;
			// The filter is created on first use and reused; an entry that fails the configured
			// filter cannot be selected, and a toast says so.
			if (selectionHandler == null)
				selectionHandler = new GalleryItemFilter();
			boolean enabled = selectionHandler.matchesFilter(entry, getConfig().filter);
			disabled = !enabled;
			if (disabled)
				Toasts.showToast(R.string.msg_on_unavailable_select_item);
		}
		return disabled;
	}

	protected GalleryAdapter getConfig() {
		return (GalleryAdapter) options;
	}

	@Override
	public void setItems(Collection<GalleryEntry> items) {
		// When the config carries selectedIds, items is rebuilt as a new list and passed through
		// AdapterUtils.extractByNames with those ids before display.
		if (getConfig().selectedIds != null && items != null) {
			items = CoreUtils.newArrayList(items);
			AdapterUtils.extractByNames(items, getConfig().selectedIds);
		}
		super.setItems(items);
	}
}
