/*
 * When run, checks whether the fragment has a view at that moment. Without one it runs the
 * detached action, otherwise the attached one. The check happens at run time, not at construction.
 */
package com.jalnetor.activity;

import android.support.v4.app.Fragment;

class FragmentRunnable implements Runnable {
    private final Fragment fragment;
    private final Runnable ifDetached;
    private final Runnable ifAttached;

    FragmentRunnable(Fragment fragment, Runnable ifDetached, Runnable ifAttached) {
        this.fragment = fragment;
        this.ifDetached = ifDetached;
        this.ifAttached = ifAttached;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            ifDetached.run();
        } else {
            ifAttached.run();
        }
    }
}
