package com.jalnetor.commons.utils;

import java.util.Enumeration;
import java.util.Iterator;

class EnumerationIterator<T> implements Iterator<T> {
	private final Enumeration<T> enumeration;

	EnumerationIterator(Enumeration<T> enumeration) {
		this.enumeration = enumeration;
	}

	@Override
	public boolean hasNext() {
		return enumeration.hasMoreElements();
	}

	@Override
	public T next() {
		return enumeration.nextElement();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
