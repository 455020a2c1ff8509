package com.jalnetor.syncforflickr.entity.service;

/** Запрос к Flickr: слой запросов FlickrApi под именем, которым его зовёт приложение. */
public class FlickrRequest extends FlickrApi {

	@Override
	public FlickrRequest addParam(final String key, final Object value) {
		super.addParam(key, value);
		return this;
	}
}
