package com.jalnetor.commons.utils;

import java.util.Iterator;

class ListIterable<T> implements Iterable<T> {
	private final ListCursor<T> cursor;

	ListIterable(ListCursor<T> cursor) {
		this.cursor = cursor;
	}

	@Override
	public Iterator<T> iterator() {
		return cursor;
	}
}
