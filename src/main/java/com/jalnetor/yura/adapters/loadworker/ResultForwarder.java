/*
 * Receives each finished worker's request, adds it to its SlowLoader's batch under a lock on that
 * loader, and flushes when shouldFlush allows or when the request is not marked ready.
 */
package com.jalnetor.yura.adapters.loadworker;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;

class ResultForwarder implements ResultListener {

	final SlowLoader owner;

	ResultForwarder(SlowLoader that) {
		owner = that;
	}

	@Override
	public void deliver(LoadRequest request) {
		// Workers run on several pool threads, so the lock on the owner serialises access to its
		// batch.
		synchronized (owner) {
			owner.log("onLoadDataFromWorker: %s. Total: %d", request, SlowLoader.counter++);
			owner.batch.add(request);
			if (owner.shouldFlush() || !request.ready)
				owner.flushBatch();
		}
	}
}
