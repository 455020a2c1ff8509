/*
 * Gets a classified gesture with its down and up coordinates.
 */
package com.jalnetor.yura.controls.photolayout;

public interface MotionListener {
	public boolean onGesture(TouchGesture gesture, float downX, float downY, float upX, float upY);
}
