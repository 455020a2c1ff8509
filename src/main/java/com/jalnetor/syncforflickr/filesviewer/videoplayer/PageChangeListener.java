/*
 * Reports the selected page to the presenter only once scrolling settles, so a swipe in progress
 * triggers no loads.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.support.v4.view.ViewPager;

import com.jalnetor.yura.pagers.NoOpPageChangeListener;

class PageChangeListener extends NoOpPageChangeListener {

    final FilesViewerPresenter presenter;
    private int selectedPage = -1;

    PageChangeListener(FilesViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int page) {
        selectedPage = page;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The -1 start value blocks calls before any page is selected; afterwards a drag that
        // settles back calls onPageChanged with an unchanged index.
        if (state == ViewPager.SCROLL_STATE_IDLE && selectedPage != -1)
            presenter.onPageChanged(selectedPage);
    }
}
