/*
 * Task with priority 3, above the default of 1 and the medium level of 2.
 */
package com.jalnetor.yura.tasks.base;

public class HighPriorityTask extends Task {
	public HighPriorityTask() {
		priority = 3;
	}
}
