package com.jalnetor.commons.utils;

import java.util.Iterator;

/** Lets a for-each loop walk an iterator once. */
class IteratorIterable<T> implements Iterable<T> {
	private final Iterator<T> iterator;

	IteratorIterable(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public Iterator<T> iterator() {
		return iterator;
	}
}
