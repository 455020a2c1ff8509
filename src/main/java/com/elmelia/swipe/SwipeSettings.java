/*
 * Mutable swipe settings plus per-gesture state shared by touch handling and the list; positions
 * use -1 for none, and swipeSide holds one of the three ACTION constants.
 */
package com.elmelia.swipe;

public class SwipeSettings {
    public static final int ACTION_LEFT = 1;
    public static final int ACTION_MIDDLE = 2;
    public static final int ACTION_RIGHT = 3;
    public float dragThreshold;
    public float dragSpeed;
    public boolean enabled;
    public boolean selected;
    public boolean leftToRight = true;
    public String label;
    public int pressedPosition = -1;
    public int swipingPosition = -1;
    public int swipeSide;
}
