/*
 * Feeds the viewer's overflow menu: presenter.handleMenuItem acts on its own ids first, then the
 * optional menuListener gets a turn, and the items come only from that listener.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.syncforflickr.filesviewer.callback.ItemSource;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

class OverflowMenuListener implements ItemSource {

    final FilesViewerPresenter presenter;

    OverflowMenuListener(FilesViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAvailable(int id) {
        // Asking about an id runs the presenter's action for it, so a refresh or download happens
        // inside this check.
        boolean handled = presenter.handleMenuItem(id);
        if (!handled && presenter.menuListener != null)
            handled = presenter.menuListener.isAvailable(id);
        return handled ? true : Casts.asBoolean(id);
    }

    @Override
    public List<MenuItemInfo> getItems() {
        return presenter.menuListener == null ? CoreUtils.<MenuItemInfo>emptyList()
                : presenter.menuListener.getItems();
    }
}
