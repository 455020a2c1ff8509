/*
 * Drives the full-screen viewer: it owns the pager and both bars, keeps the index of the page on
 * screen and schedules bitmap loads for that page and its neighbours. bind must run first, since
 * it builds the views every other method uses; after release those views and the dataset are gone.
 * Bus events pass through accepts and routeAction to FileActions, and finished loads come back
 * through applyLoadedItems to update the bars. The package's listener classes call back into
 * onPageChanged, openUserProfile, handleMenuItem and dataCache, which holds details for the
 * current page only.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.adapters.PhotoPagerAdapter;
import com.jalnetor.syncforflickr.filesviewer.bitmaps.DiskBitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.model.FilesViewerDataset;
import com.jalnetor.syncforflickr.filesviewer.callback.ItemSource;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDataSource;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDetails;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.filesviewer.models.CaptionItem;
import com.jalnetor.syncforflickr.filesviewer.models.PhotoBitmapItem;
import com.jalnetor.syncforflickr.filesviewer.models.SelectedPositionEvent;
import com.jalnetor.syncforflickr.filesviewer.models.items.PositionItem;
import com.jalnetor.syncforflickr.filesviewer.models.requests.ChangeFavoriteRequest;
import com.jalnetor.syncforflickr.filesviewer.viewholders.FilesViewerHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.lookups.SimpleKeyedValue;
import com.jalnetor.syncforflickr.photostream.actions.DownloadLauncher;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.fragment.UserFragment;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.io.File;
import java.util.List;

public class FilesViewerPresenter {

    /**
     * Counts presenters constructed but not yet released across the process; the shared user store
     * cache is cleared only when it drops to zero.
     */
    private static int instanceCount = 0;

    private AppCompatActivity activity;
    private FilesViewerHolder views;
    private FilesViewerDataset dataset;
    private int currentIndex;
    private FileActions actions;
    ItemSource menuListener;
    /**
     * Per-page details keyed by PhotoSection, filled by bindUserInfoField and read by
     * ViewerDataSource and openUserProfile.
     */
    PhotoDetails dataCache = new PhotoDetails();
    private final ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
    private final View.OnClickListener infoClickListener = new InfoClickListener(this);
    private final PhotoDataSource dataSource = new ViewerDataSource(this);
    private final ItemSource overflowListener = new OverflowMenuListener(this);

    public FilesViewerPresenter(AppCompatActivity activity, FilesViewerDataset dataset) {
        this.dataset = dataset;
        this.activity = activity;
        actions = new FileActions();
        instanceCount++;
    }

    public FilesViewerPresenter bind(int startIndex, PhotoPagerAdapter adapter) {
        views = new FilesViewerHolder(activity, infoClickListener, dataSource);

        views.pager.setAdapter(adapter);
        views.topBar.setOnFileViewerOverflowMenuItemsListener(overflowListener);
        currentIndex = startIndex;

        // The pager starts on page 0, so only a later start page needs a jump.
        if (startIndex > 0)
            views.pager.setCurrentItem(startIndex);
        // currentIndex already equals startIndex, so the difference is 0 and onPageChanged loads
        // the start page with force plus both neighbours.
        onPageChanged(startIndex);

        // The listener is added after the jump so the initial page change is handled only by the
        // call above.
        views.pager.addOnPageChangeListener(pageListener);
        return this;
    }

    public void release() {
        // The bottom bar and the top bar listener are detached before the references are dropped,
        // since views can't be reached afterwards.
        --instanceCount;
        views.bottomBar.release();
        views.topBar.setOnFileViewerOverflowMenuItemsListener(null);
        views = null;
        dataset = null;
        activity = null;
        dataCache.clear();
        dataCache = null;
        // Only the last live presenter clears the user store cache, so other viewers keep their
        // cached users.
        if (instanceCount == 0)
            SyncUtils.getUserStore().clearCache();
    }

    public boolean accepts(BusEvent event) {
        return TypeUtils.isInstanceOf(
                event,
                SelectedPositionEvent.class,
                PositionItem.class,
                ChangeFavoriteRequest.class,
                SimpleKeyedValue.class,
                CaptionItem.class
        );
    }

    public void routeAction(BusEvent event) {
        // The checks are independent ifs, not an else chain; SelectedPositionEvent, though
        // accepted, has no branch and passes through with no effect.
        if (event instanceof PositionItem)
            actions.handleBottomBarAction(event, views.bottomBar, getCurrentItem());
        if (event instanceof ChangeFavoriteRequest)
            actions.toggleFavorite(event, views.bottomBar, dataset.items, currentIndex);
        if (event instanceof SimpleKeyedValue)
            actions.bindUserInfoField(event, dataset, currentIndex, dataCache);
        if (event instanceof CaptionItem)
            actions.updateTitle(event, views.topBar, getCurrentItem());
    }

    public boolean showBottomBar() {
        return views.bottomBar.hidePanel(true);
    }

    public void hideBottomBar() {
        views.bottomBar.hidePanel(false);
    }

    public void applyLoadedItems(List<LoadRequest<GalleryEntry, BitmapHolder>> items) {
        for (LoadRequest<GalleryEntry, BitmapHolder> request : items) {
            if (request.version < dataset.currentIndex) {
                // Result of an outdated load.
                continue;
            }
            Bitmap bmp = request.result.takeBitmap();
            if (bmp != null)
                new PhotoBitmapItem(request.item.getId(), bmp).post();
            if (request.result.loading) {
                // Only the page on screen refreshes the top bar title, user name and, when the
                // store has one, the avatar.
                if (request.position == currentIndex) {
                    Photo photo = CoreUtils.castTo(request.item, Photo.class);
                    if (photo != null) {
                        UserItem user = SyncUtils.getUserStore().findById(photo.ownerNsid);
                        Bitmap userIcon = user == null ? null : user.icon.getBitmap();
                        if (userIcon != null)
                            views.topBar.setAvatar(userIcon);
                        views.topBar.setTitle(photo.title);
                        views.topBar.setUsername(user);
                    }
                }
                // The loader is told the request finished only when the holder has a bitmap.
                if (request.result.hasBitmap())
                    dataset.loader.onLoaded(request);
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setMenuListener(ItemSource menuListener) {
        this.menuListener = menuListener;
    }

    final void openUserProfile() {
        Photo photo = (Photo) CoreUtils.cast(getCurrentItem());
        // The user info is read from dataCache, which is emptied on every page change, so only a
        // lookup made for this page is passed on.
        UserInfo userInfo = (UserInfo) dataCache.get(PhotoSection.userInfo);
        new UserFragment(photo.ownerNsid, userInfo).showIn(activity, "user");
    }

    void onPageChanged(int position) {
        new SelectedPositionEvent(position).post();
        dataCache.clear();
        // diff is the old index minus the new one: from 5 to 4 it is 1, so only page 3 loads; from
        // 5 to 6 it is -1, so only page 7 loads.
        int diff = currentIndex - position;
        currentIndex = position;

        boolean fNext;
        boolean fPrev;
        boolean fCurrent = false;

        if (diff == 1) {
            fNext = false;
            fPrev = true;
        } else if (diff == -1) {
            fNext = true;
            fPrev = false;
        } else {
            // Little probability that a user did touch
            // to the scroll arrows and swiped a couple of times a page...
            // Concurent page working is not implemented. Just load all neighbour items if so.
            fNext = fPrev = fCurrent = true;
        }

        if (fCurrent)
            // Force reload the wrong current item.
            loadPage(position, true);
        // The bounds checks keep neighbour loads inside the list, e.g. page 0 has no previous page
        // and the last page has no next one.
        if (fPrev && position > 0)
            loadPage(position - 1, false);
        if (fNext && position < dataset.items.size() - 1)
            loadPage(position + 1, false);

        Photo photo = CoreUtils.castTo(dataset.items.get(position), Photo.class);
        // Entries that aren't Photo objects get both bars passed to setViewsGone and no bar text.
        if (photo == null) {
            ViewHelper.setViewsGone(false, new View[]{views.topBar, views.bottomBar});
        } else {
            UserItem user = SyncUtils.getUserStore().findById(photo.ownerNsid);
            views.topBar.setTitle(photo.title);
            views.topBar.setUsername(user);
            if (user != null)
                views.topBar.setAvatar(user.icon.getBitmap());
            // Bottom bar.
            views.bottomBar.setButtonText(Integer.toString(photo.countFaves), 0);
            // Along with the fave count above, button 0 shows the favorite image, button 2 the
            // count field and button 1 the sort index.
            views.bottomBar.setButtonImage(BooleanUtils.toInt(photo.favorite), 0);
            views.bottomBar.setButtonText(Integer.toString(photo.count), 2);
            views.bottomBar.setButtonText(Integer.toString(photo.sortIndex), 1);
        }
    }

    private void loadPage(int position, boolean fForce) {
        // A page with a load already pending is left alone even when fForce is set, which is why
        // handleMenuItem evicts first.
        if (dataset.loader.hasPending(position))
            return;
        BitmapHolder item = dataset.loader.getItem(position);
        GalleryEntry entry = dataset.items.get(position);
        // The request is built by dataset.pager from the entry, its index and the current holder,
        // then queued with the loader under the same index.
        LoadRequest<GalleryEntry, BitmapHolder> pending = dataset.pager.createRequest(entry, position, item, fForce);
        dataset.loader.addPending(position, pending);
    }

    final GalleryEntry getCurrentItem() {
        return dataset.items.get(currentIndex);
    }

    boolean handleMenuItem(int itemId) {
        boolean handled = false;
        // Refresh and the extra action both discard every cached copy of the current image (the
        // holder's bitmap, the disk cache file and the shown bitmap, via a null PhotoBitmapItem)
        // before a forced reload.
        if (itemId == R.id.menu_item_refresh || itemId == R.id.menu_item_extra_action) {
            BitmapHolder holder = dataset.loader.getItem(currentIndex);
            if (holder != null)
                holder.setBitmap(null);
            GalleryEntry entry = getCurrentItem();
            File privateCache = new DiskBitmapProvider().cacheFile(entry);
            StreamUtils.deleteFile(privateCache);
            new PhotoBitmapItem(entry.getId(), null).post();
            dataCache.clear();
            // a load still under way keeps the page pending: it is dropped with its holder, so this one starts
            dataset.loader.evict(currentIndex);
            loadPage(currentIndex, true);
            handled = true;
        } else if (itemId == R.id.download) {
            GalleryEntry entry = getCurrentItem();
            new DownloadLauncher().open(activity, CoreUtils.asListCopy(new GalleryEntry[]{entry}), null);
            handled = true;
        }
        // Returns true only for the three ids handled here, letting OverflowMenuListener try other
        // handlers.
        return handled;
    }
}
