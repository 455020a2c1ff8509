/*
 * Camera index plus facing; facing stays 0 until set, and toString gives text such as "1:1".
 */
package com.jalnetor.yura.camera.info;

public class CameraDescriptor {
	public int cameraId;
	public int facing;

	public CameraDescriptor(int cameraId) {
		this.cameraId = cameraId;
	}

	public String toString() {
		return String.format("%d:%d", cameraId, facing);
	}
}
