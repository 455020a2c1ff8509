/*
 * Forwards inner button clicks to the FollowButton's listener, passing the FollowButton instead of
 * the inner button, so the listener sees one view whichever button was pressed.
 */
package com.jalnetor.syncforflickr.users.views;

import android.view.View;

class FollowClickForwarder implements View.OnClickListener {
    final FollowButton button;

    FollowClickForwarder(FollowButton followButton) {
        this.button = followButton;
    }

    @Override
    public void onClick(View v) {
        button.clickListener.onClick(button);
    }
}
