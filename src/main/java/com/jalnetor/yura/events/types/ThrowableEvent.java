/*
 * Bus event that carries a throwable fixed at construction.
 */
package com.jalnetor.yura.events.types;

public class ThrowableEvent extends BusEvent {

	public final Throwable	throwable;

	public ThrowableEvent(Throwable throwable) {
		this.throwable = throwable;
	}
}
