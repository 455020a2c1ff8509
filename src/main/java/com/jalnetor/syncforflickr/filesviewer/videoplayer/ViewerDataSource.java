/*
 * Lets the viewer's holder read the presenter's per-page details cache by section and get the
 * owner nsid of the photo on screen, which requires the current entry to be a Photo.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDataSource;

class ViewerDataSource implements PhotoDataSource {

    final FilesViewerPresenter presenter;

    ViewerDataSource(FilesViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object getValue(PhotoSection section) {
        return presenter.dataCache.get(section);
    }

    @Override
    public String getId() {
        return ((Photo) presenter.getCurrentItem()).ownerNsid;
    }
}
