package com.jalnetor.syncforflickr.lookups;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;

/** Загруженное значение, которое запоминает у себя тот, кто держит сведения о текущем элементе. */
public class SimpleKeyedValue<T> extends BaseKeyedValue<T> {

	public SimpleKeyedValue(String key, T value, PhotoSection type) {
		super(key, value, type);
	}

	public void store() {
		post();
	}
}
