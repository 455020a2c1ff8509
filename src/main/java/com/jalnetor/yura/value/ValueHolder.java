/*
 * Holder for one value whose getter and setter share the instance lock. add and subtract throw
 * unless a subclass such as IntCounter overrides them.
 */
package com.jalnetor.yura.value;

import org.apache.commons.lang.NotImplementedException;

public class ValueHolder<T> {

	protected T value;

	public ValueHolder(T value) {
		super();
		this.value = value;
	}

	public synchronized T getValue() {
		return value;
	}

	public synchronized void setValue(T value) {
		this.value = value;
	}

	public synchronized void add(T value) {
		throw new NotImplementedException();
	}

	public synchronized void subtract(T value) {
		throw new NotImplementedException();
	}
}
