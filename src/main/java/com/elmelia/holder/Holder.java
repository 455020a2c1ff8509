package com.elmelia.holder;

/** A value passed out of a call or a callback. */
public class Holder<T> {

	public T value;

	public Holder() {
	}

	public Holder(T value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
