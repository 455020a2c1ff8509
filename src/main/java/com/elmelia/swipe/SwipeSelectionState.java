/*
 * Start and latest points of a selection drag and whether it has ended; a drag with no vertical
 * movement counts as downward.
 */
package com.elmelia.swipe;

public class SwipeSelectionState {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public boolean finished;

    public boolean isDownward() {
        return endY >= startY;
    }

    public boolean isUpward() {
        return !isDownward();
    }
}
