/*
 * RunnableTask base with no listener, whose createdAt is set to the current time.
 */
package com.jalnetor.yura.tasks.base;

public abstract class DefaultTask extends RunnableTask {
	public DefaultTask() {
		super(null);
	}
}
