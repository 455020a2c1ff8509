/*
 * Integer holder whose add and subtract replace the value under the instance lock, with ordinary
 * int wrap-around.
 */
package com.jalnetor.yura.value;

public class IntCounter extends ValueHolder<Integer> {

	public IntCounter(Integer value) {
		super(value);
	}

	@Override
	public synchronized void add(Integer value) {
		this.value = this.value + value;
	}

	@Override
	public synchronized void subtract(Integer value) {
		this.value = this.value - value;
	}
}
