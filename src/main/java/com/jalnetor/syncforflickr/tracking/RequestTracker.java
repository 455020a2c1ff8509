package com.jalnetor.syncforflickr.tracking;

/** Отметка об отправленном запросе к Flickr; статистика запросов не ведётся. */
public class RequestTracker {
	private final Object source;

	public RequestTracker(Object source) {
		this.source = source;
	}

	public void track() {
	}
}
