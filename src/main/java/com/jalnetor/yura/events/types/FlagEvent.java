package com.jalnetor.yura.events.types;

public class FlagEvent extends BusEvent {

	/* Event with single boolean flag which define the event meaning. */

	public final boolean	flag;

	/**
	 * The meaning of the flag depends on the event type that uses it.
	 */
	public FlagEvent(boolean flag) {
		this.flag = flag;
	}
}
