/*
 * Callback that receives the new on or off value when something is toggled.
 */
package com.jalnetor.commons.events;

public interface BooleanListener {
	void onToggled(boolean v);
}
