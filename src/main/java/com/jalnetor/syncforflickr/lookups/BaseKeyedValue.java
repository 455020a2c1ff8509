package com.jalnetor.syncforflickr.lookups;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.yura.events.types.BusEvent;

/** Событие "значение value для ключа key" (например, сведения о фотографии с этим id). */
public class BaseKeyedValue<T> extends BusEvent {
	public final String key;
	public final T value;
	public final PhotoSection type;

	public BaseKeyedValue(String key, T value, PhotoSection type) {
		this.key = key;
		this.value = value;
		this.type = type;
	}

	/** Значение, если событие про этот ключ; иначе null. */
	public T lookup(String id) {
		return key != null && key.equals(id) ? value : null;
	}
}
