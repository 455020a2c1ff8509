package com.jalnetor.commons.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ArrayIterator<T> implements Iterator<T> {
	private final T[] items;
	private int index;

	ArrayIterator(T[] items) {
		this.items = items;
	}

	@Override
	public boolean hasNext() {
		return index < items.length;
	}

	@Override
	public T next() {
		if (index >= items.length)
			throw new NoSuchElementException();
		return items[index++];
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
