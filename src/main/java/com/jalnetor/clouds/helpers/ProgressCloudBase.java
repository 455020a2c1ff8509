package com.jalnetor.clouds.helpers;

import com.jalnetor.clouds.api.UploadApi;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

public abstract class ProgressCloudBase extends LoggingCloudBase implements UploadApi {
	public ProgressCloudBase(String tag) {
		super(tag);
	}

	protected void reportProgress(OnProgressListener listener, long posted, long total) {
		reportProgress(listener, null, posted, total);
	}

	protected void reportProgress(OnProgressListener listener, Object mofbileObjectData, long posted, long total) {
		if (listener != null) {
			log("Uploaded: %d / %d", posted, total);
			listener.onProgress(mofbileObjectData, posted, total);
		}
	}
}
