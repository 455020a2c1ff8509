/*
 * Combines follow, unfollow and progress views into one control driven by a follow entity. The
 * inner buttons forward clicks to the listener set on this view, with this view as the source.
 * activeView remembers what was visible before the last change, so a failed request, shown by a
 * null status, restores it. Example: follow is shown; reload() saves follow and shows progress;
 * bindEntity(null) then shows follow again.
 */
package com.jalnetor.syncforflickr.users.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.users.holders.FollowStateHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class FollowButton extends RelativeLayout {
    /**
     * Package-private so FollowClickForwarder can call it.
     */
    OnClickListener clickListener;
    private final OnClickListener clickForwarder = new FollowClickForwarder(this);
    private FollowStateHolder holder;
    private View activeView;

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowButton(Context context) {
        super(context);
        init(context);
    }

    // Clicks on the inner buttons are forwarded to this listener
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Super is not called: the listener is stored and only inner button clicks reach it.
        clickListener = l;
    }

    public void setFollowState(FlickrBase status) {
        // Null restores the view saved by the previous setActiveView and saves the currently
        // visible one in its place.
        if (status == null)
            setActiveView(activeView);
        else if (status.hasId())
            setActiveView(holder.unfollowButton);
        else
            setActiveView(holder.followButton);
    }

    public void setDefaultState() {
        setActiveView(holder.progressBar);
    }

    // the follow request has ended: its result (null: failed, the former state comes back)
    public void bindEntity(FlickrBase status) {
        setFollowState(status);
    }

    // the follow request has started
    public void reload() {
        setDefaultState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode())
            if ((w > 0) && (h > 0)) {
                // Keep the follow button as wide as the unfollow button
                LayoutParams layParam = (LayoutParams) CoreUtils.requireNotNull(holder.followButton.getLayoutParams());
                layParam.width = holder.unfollowButton.getMeasuredWidth();
                holder.followButton.setLayoutParams(layParam);
            }
    }

    private void setActiveView(View view) {
        // The view visible now is saved before switching, which is what a later null status
        // restores.
        activeView = holder.getVisibleView();
        holder.showOnly(view);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context //
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view, and the holder finds the views inside it.
        View followLayout = inflater.inflate(R.layout.follow_layout, this);
        // In the layout editor the holder is never created, so later calls that use it depend on
        // edit mode being off.
        if (!isInEditMode()) {
            holder = new FollowStateHolder(followLayout);
            holder.followButton.setOnClickListener(clickForwarder);
            holder.unfollowButton.setOnClickListener(clickForwarder);
            // The holder's constructor shows the follow button, so that is the first saved view.
            activeView = holder.getVisibleView();
        }
    }
}
