/*
 * Receives the start, each move and the end of a horizontal swipe, each time with the same gesture
 * object.
 */
package com.elmelia.swipe;

public interface SwipeCallbacks {
    void onSwipeMove(SwipeGesture gesture);

    void onSwipeEnd(SwipeGesture gesture);

    void onSwipeStart(SwipeGesture gesture);
}
