/*
 * Runnable queued by AdapterHelper.scrollToEnd that selects the last row; for an empty list the
 * position passed is -1.
 */
package com.jalnetor.yura.adapters;

import android.widget.AbsListView;

class ScrollToEndRunnable implements Runnable {
    private final AbsListView view;

    ScrollToEndRunnable (final AbsListView view) {
        this.view = view;
    }

    @Override
    public void run () {
        view.setSelection(view.getCount() - 1);
    }
}
