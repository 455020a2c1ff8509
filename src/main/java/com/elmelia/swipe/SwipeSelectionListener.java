/*
 * Gets every update of a swipe-to-select drag, the last one with finished set.
 */
package com.elmelia.swipe;

public interface SwipeSelectionListener {
    void onSwipeSelection(SwipeSelectionState swipeSelection);
}
