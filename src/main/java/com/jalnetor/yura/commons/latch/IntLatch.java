package com.jalnetor.yura.commons.latch;

/** Целое значение, которое один поток ставит, а другие читают. */
public class IntLatch {

	private volatile int value;

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}
}
