package com.jalnetor.pub.clouds.interfaces;

/** Told how much of a transfer or task is done. */
public interface OnProgressListener {

	void onProgress(Object tag, long done, long total);
}
