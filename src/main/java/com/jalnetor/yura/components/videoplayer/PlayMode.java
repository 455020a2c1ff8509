/*
 * Play states shown by the view: playing, paused, no player, and error.
 */
package com.jalnetor.yura.components.videoplayer;

public enum PlayMode {
	play, pause, nothing, error
}
