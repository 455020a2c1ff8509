package com.jalnetor.commons.utils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Walks a list by index. */
class ListCursor<T> implements Iterator<T> {
	private final List<T> list;
	private int index;

	ListCursor(List<T> list) {
		this.list = list;
	}

	@Override
	public boolean hasNext() {
		return list != null && index < list.size();
	}

	@Override
	public T next() {
		if (!hasNext())
			throw new NoSuchElementException();
		return list.get(index++);
	}

	@Override
	public void remove() {
		list.remove(--index);
	}
}
