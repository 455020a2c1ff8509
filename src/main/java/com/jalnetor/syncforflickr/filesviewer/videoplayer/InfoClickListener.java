/*
 * Opens the profile of the current page's photo owner whenever the view it is attached to is
 * clicked.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

    final FilesViewerPresenter presenter;

    InfoClickListener(FilesViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.openUserProfile();
    }
}
