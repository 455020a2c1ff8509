/*
 * Single-method callback that runs an action with no arguments and no result.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

public interface ActionCallback {
	void execute();
}
