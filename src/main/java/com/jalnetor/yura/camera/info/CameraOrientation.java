/*
 * Facing and sensor angle of one camera; CameraUtils stores -1 as the orientation when it is
 * unknown.
 */
package com.jalnetor.yura.camera.info;

public class CameraOrientation {
	public int facing;

	public int orientation;

	public String toString() {
		return String.format("facing: %d. orientation: %d", facing,
				orientation);
	}
}
