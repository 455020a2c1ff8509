/*
 * Wraps a BatchBlock<String>; only non-null text reaches it, and a null callback turns accept into
 * a no-op.
 */
package com.jalnetor.yura.commons.http;

import com.jalnetor.commons.batch.BatchBlock;

public class NullSafeStringCallback {

	private final BatchBlock<String> callback;

	public NullSafeStringCallback(BatchBlock<String> callback) {
		this.callback = callback;
	}

	public void accept(String text) {
		if (text == null) {
			return;
		}

		if (callback == null) {
			return;
		}

		callback.process(text);
	}

}
