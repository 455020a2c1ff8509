/*
 * Applies one PageResult to the subscriber's adapter through applyPage when run; EventSubscriber
 * posts it via the adapter's postRunnable.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.cache.list.PageResult;

class EventRunnable implements Runnable {

	private final PageResult page;
	final EventSubscriber subscriber;

	EventRunnable(EventSubscriber subscriber, PageResult page) {
		this.subscriber = subscriber;
		this.page = page;
	}

	@Override
	public void run() {
		subscriber.adapter.applyPage(page);
	}
}
