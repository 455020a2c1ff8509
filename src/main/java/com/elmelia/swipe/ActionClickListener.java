/*
 * Routes a click on a row's action view to the controller: the view's tag, compared by identity
 * against the three slot constants, picks slot 0, 1 or 2, and the holder's position names the row.
 */
package com.elmelia.swipe;

import android.view.View;

import com.elmelia.UnexpectedException;

class ActionClickListener implements View.OnClickListener {

    final SwipeController adapter;
    private final SwipeViewHolder holder;

    ActionClickListener(SwipeController listAdapter, SwipeViewHolder viewHolder) {
		adapter = listAdapter;
		holder = viewHolder;
	}

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == SwipeController.SLOT_0) {
            adapter.bindItem(0, holder.position, v);
        } else if (tag == SwipeController.SLOT_1) {
            adapter.bindItem(1, holder.position, v);
        } else if (tag == SwipeController.SLOT_2) {
            adapter.bindItem(2, holder.position, v);
        } else {
            // Any other tag, null included, is rejected.
            throw new UnexpectedException(tag);
        }
    }
}
