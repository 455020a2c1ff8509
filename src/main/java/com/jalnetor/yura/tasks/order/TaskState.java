/*
 * The three states inQueue, inProgress and NotFound for a task.
 */
package com.jalnetor.yura.tasks.order;

public enum TaskState {
	inQueue, inProgress, NotFound
}
