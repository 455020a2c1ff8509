package com.elmelia.async;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.concurrent.CountDownLatch;

/** A listener that the waiting thread blocks on until onComplete comes. */
public class ResultWaiter implements ResultListener {
	private final CountDownLatch latch = new CountDownLatch(1);
	volatile Object result;
	volatile Exception error;

	@Override
	public void onResult(Object result) {
		this.result = result;
	}

	@Override
	public void onError(Exception e) {
		this.error = e;
	}

	@Override
	public void onComplete() {
		latch.countDown();
	}

	@Override
	public void onProgress(String message) {
	}

	void await() {
		CommonUtils.awaitLatch(latch);
	}
}
