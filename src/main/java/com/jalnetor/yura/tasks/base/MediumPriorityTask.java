/*
 * Priority 2; passing Integer.MAX_VALUE sets createdAt to that constant instead of the current
 * time.
 */
package com.jalnetor.yura.tasks.base;

public class MediumPriorityTask extends Task {
	public MediumPriorityTask() {
		super(null, Integer.MAX_VALUE);
		priority = 2;
	}
}
