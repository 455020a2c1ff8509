/*
 * Positions of a horizontal swipe in raw screen coordinates; equal start and current X count as
 * neither rightward nor leftward.
 */
package com.elmelia.swipe;

public class SwipeGesture {
    public float startX;
    public float startY;
    public float currentX;

    public boolean isRightward() {
        return currentX > startX;
    }

    public boolean isLeftward() {
        return currentX < startX;
    }
}
