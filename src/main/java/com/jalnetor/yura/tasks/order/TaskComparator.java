/*
 * Compares priority first with CollectionUtils2.compareIntsDescending, and sequence with
 * compareLongsAscending only when the priorities are equal. compare casts both arguments to Task,
 * so any other type throws ClassCastException.
 */
package com.jalnetor.yura.tasks.order;

import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.tasks.base.Task;

import java.util.Comparator;

public class TaskComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		Task task1 = (Task) lhs;
		Task task2 = (Task) rhs;
		return compareTasks(task1, task2);
	}

	public int compareTasks(Task task1, Task task2) {
		return (task1.priority == task2.priority) ? CollectionUtils2
				.compareLongsAscending(task1.sequence, task2.sequence) : CollectionUtils2.compareIntsDescending(task1.priority, task2.priority);
	}
}
