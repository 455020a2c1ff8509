/*
 * Holds two integer action codes, show as 1 and hide as 2; the private constructor blocks
 * instantiation.
 */
package com.jalnetor.about;

class AboutConstants {
    public static final int ACTION_SHOW = 1;
    public static final int ACTION_HIDE = 2;

    private AboutConstants() {
    }
}
