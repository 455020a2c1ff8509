/*
 * Carries out the viewer's reactions to bus events for the pages it shows: bottom bar button
 * presses, favorite changes, per-page detail lookups and caption edits. FilesViewerPresenter
 * passes each event in along with the views and data it needs, so the class holds no state of its
 * own. Each method casts the event, and where it touches a Photo the entry too, to the type it
 * expects.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.model.FilesViewerDataset;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDetails;
import com.jalnetor.syncforflickr.filesviewer.models.CaptionItem;
import com.jalnetor.syncforflickr.filesviewer.models.items.PositionItem;
import com.jalnetor.syncforflickr.filesviewer.models.requests.ChangeFavoriteRequest;
import com.jalnetor.syncforflickr.filesviewer.tasks.SetFlagTask;
import com.jalnetor.syncforflickr.filesviewer.views.bottombar.FilesViewerBottomBar;
import com.jalnetor.syncforflickr.filesviewer.views.topbar.FilesViewerTopBar;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.lookups.SimpleKeyedValue;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class FileActions {

    public void handleBottomBarAction(BusEvent event, FilesViewerBottomBar bottomBar,
                                      GalleryEntry currentItem) {
        // Button 1 does nothing here, button 0 toggles the favorite flag and any other button
        // opens the matching bottom bar panel for the entry id.
        int index = ((PositionItem) event).position;
        if (index == 1)
            return;
        String fid = currentItem.getId();
        if (index == 0) {
            Photo photo = (Photo) CoreUtils.cast(currentItem);
            // The current user's own photos can't be favorited, so the toast is shown and no task
            // starts.
            if (SyncUtils.isCurrentUser(photo.ownerNsid)) {
                Toasts.showToast("You can not adds owner photo to the favorites list.");
                return;
            }
            // The task is given the opposite of the current flag, e.g. a favorite photo sends
            // false.
            new SetFlagTask(!photo.favorite).executeParams(new String[]{fid});
        } else {
            bottomBar.openPanel(index, fid);
        }
    }

    public void toggleFavorite(BusEvent event, FilesViewerBottomBar bottomBar,
                               List<GalleryEntry> items,
                               int currentIndex) {
        ChangeFavoriteRequest request = (ChangeFavoriteRequest) CoreUtils.cast(event);
        // The request's value locates the entry in the list; -1 means it isn't in this list, so
        // nothing changes.
        int index = AdapterUtils.indexOfName(items, request.getValue());
        if (index == -1)
            return;
        Photo photo = (Photo) CoreUtils.cast(items.get(index));
        photo.favorite = request.resolveFavorite(request.getValue());
        // The fave count moves by one toward the new flag, e.g. 4 becomes 5 when set and 3 when
        // cleared.
        if (photo.favorite)
            photo.countFaves++;
        else
            photo.countFaves--;
        // Button 0 shows the page on screen, so it is only redrawn when the changed entry is the
        // current one.
        if (index == currentIndex) {
            bottomBar.setButtonImage(BooleanUtils.toInt(photo.favorite), 0);
            bottomBar.setButtonText(Integer.toString(photo.countFaves), 0);
        }
        if (photo.favorite)
            Toasts.showToast(R.string.action_taken_to_favorites, new Object[]{photo.title});
        else
            Toasts.showToast(R.string.action_removed_from_favorites, new Object[]{photo.title});
    }

    public void bindUserInfoField(BusEvent event, FilesViewerDataset dataset,
                                  int index,
                                  PhotoDetails cache) {
        SimpleKeyedValue request = (SimpleKeyedValue) CoreUtils.cast(event);
        // The user info section is looked up by the photo owner's nsid, every other section by the
        // entry id.
        String id = request.type == PhotoSection.userInfo ? ((Photo) CoreUtils.cast(dataset.items.get(index))).ownerNsid
                : dataset.items.get(index).getId();
        Object value = request.lookup(id);
        // A lookup miss leaves the cache untouched.
        if (value != null)
            cache.set(value, request.type);
    }

    public void updateTitle(BusEvent event, FilesViewerTopBar topBar, GalleryEntry currentItem) {
        CaptionItem item = (CaptionItem) CoreUtils.cast(event);
        // An event without a caption leaves both the top bar and the stored title as they were.
        if (!item.hasCaption())
            return;
        topBar.setTitle(item.caption);
        ((Photo) CoreUtils.cast(currentItem)).title = item.caption.toString();
    }
}
