package com.jalnetor.syncforflickr.commons.loaders;

import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.events.types.BusEvent;

/** Загружает значение по ключу в фоне и рассылает его событием requestEvent(key, value). */
public abstract class ApiLoader<T> extends SafeAsyncTask<String, Void, T> {
	private final Class<? extends BaseKeyedValue> requestEvent;
	private final Class<?> resultType;
	private String key;

	public ApiLoader(Class<? extends BaseKeyedValue> requestEvent, Class<?> resultType) {
		this.requestEvent = requestEvent;
		this.resultType = resultType;
	}

	protected abstract Object load(String key) throws Throwable;

	@SuppressWarnings("unchecked")
	@Override
	protected T compute(String... params) throws Throwable {
		key = params[0];
		return (T) load(key);
	}

	@Override
	protected void onSuccess(T result) throws Throwable {
		BusEvent event = requestEvent.getConstructor(String.class, resultType).newInstance(key, result);
		event.post();
	}
}
