/*
 * Base of all bus events; post hands the event to the shared EventBus instance.
 */
package com.jalnetor.yura.events.types;

import com.jalnetor.yura.events.EventBus;

import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class BusEvent {

	public void post() {
		EventBus.getInstance().post(this);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
