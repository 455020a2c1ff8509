/*
 * Gives each thread its own lazily created FlickrApi; subclasses can override createApi.
 */
package com.jalnetor.syncforflickr.entity.service;

public class FlickrApiHolder extends ThreadLocal<FlickrApi> {
	@Override
	protected FlickrApi initialValue() {
		return createApi();
	}

	protected FlickrApi createApi() {
		return new FlickrApi();
	}
}
