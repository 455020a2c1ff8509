/*
 * Callback run through the event hub after a clock or time zone change.
 */
package com.jalnetor.commons.time;

public interface TimeChangeListener {
	void onTimeChanged();
}
