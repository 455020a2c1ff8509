/*
 * The gesture kinds a MotionListener can be given.
 */
package com.jalnetor.yura.controls.photolayout;

public enum TouchGesture {
	click, swipeUp, swipeDown, swipeLeft, swipeRight
}
