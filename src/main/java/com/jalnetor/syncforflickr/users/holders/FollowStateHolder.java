/*
 * Switches a follow control among three states, a progress bar, a follow button and an unfollow
 * button, keeping exactly one of them visible. showOnly sets the visibility and getVisibleView
 * reads it back, so callers can save the current state and restore it later. It starts with the
 * follow button shown.
 */
package com.jalnetor.syncforflickr.users.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

import org.apache.commons.lang.NotImplementedException;

public class FollowStateHolder extends ViewHolder {
    public final Button followButton;
    public final Button unfollowButton;
    public final ProgressBar progressBar;

    public FollowStateHolder(View view) {
        super(view);
        progressBar = findView(R.id.fw_progress);
        followButton = findView(R.id.fw_follow);
        unfollowButton = findView(R.id.fw_unfollow);
        showOnly(followButton);
    }

    /**
     * Views other than activeView become INVISIBLE, not gone, so the control keeps its size while
     * switching.
     */
    public void showOnly(View activeView) {
        setViewVisible(progressBar, activeView);
        setViewVisible(followButton, activeView);
        setViewVisible(unfollowButton, activeView);
    }

    /**
     * Checks in a fixed order: progress, follow, unfollow. If none is visible, for example after
     * showOnly was given some other view, it throws NotImplementedException.
     */
    public View getVisibleView() {
        if (ViewHelper.isVisible(progressBar))
            return progressBar;
        if (ViewHelper.isVisible(followButton))
            return followButton;
        if (ViewHelper.isVisible(unfollowButton))
            return unfollowButton;
        throw new NotImplementedException();
    }

    private void setViewVisible(View view, View active) {
        ViewHelper.applyVisibility(view, view == active, View.INVISIBLE);
    }
}
