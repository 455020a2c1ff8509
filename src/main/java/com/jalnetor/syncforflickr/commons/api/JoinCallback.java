/*
 * Hands the join-request message back to a blocked joinGroup: onResult stores it in the shared
 * holder, then releases the latch.
 */
package com.jalnetor.syncforflickr.commons.api;

import com.jalnetor.syncforflickr.callbacks.StringCallback;
import com.elmelia.holder.Holder;

import java.util.concurrent.CountDownLatch;

class JoinCallback implements StringCallback {
	final FlickrService service;
	private final Holder result;
	private final CountDownLatch latch;

	JoinCallback(FlickrService service, Holder holder, CountDownLatch latch) {
		this.service = service;
		result = holder;
		this.latch = latch;
	}

	@Override
	public void onResult(String message) {
		// Set before countDown so the waiter sees the value once released.
		result.value = message;
		latch.countDown();
	}
}
