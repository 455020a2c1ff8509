/*
 * Record of a queued task: its priority, label, status, start time and any error. run builds a
 * TaskRunner, either the default one or the configured subclass created by reflection with this
 * task as its argument, and then executes it. The start date is formatted once and cached for
 * display.
 */
package com.jalnetor.syncforflickr.entity.task;

import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.tasks.TaskRunner;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;

import java.util.Date;

public class BackgroundTask extends BaseEntity {

	private Class<? extends TaskRunner> taskClass;

	public int priority;
	public String label;
	public LogLevel status;
	public Date startedAt;
	public Exception error;
	private String formattedDate;

	public BackgroundTask() {
		// Tasks made without an explicit priority get -1.
		this(-1);
	}

	public BackgroundTask(int priority) {
		startedAt = DateUtils.now();
		this.priority = priority;
	}

	public BackgroundTask setStatus(LogLevel status) {
		this.status = status;
		return this;
	}

	public BackgroundTask setLabel(String label) {
		this.label = label;
		return this;
	}

	public void setTaskClass(Class<? extends TaskRunner> clazz) {
		taskClass = clazz;
	}

	public void run() {
		if (taskClass == null) {
			new TaskRunner(this).execute();
		} else {
			// The subclass is instantiated through a constructor looked up by the BackgroundTask
			// parameter type.
			TaskRunner o = (TaskRunner) ReflectionUtils.newInstance(taskClass, BackgroundTask.class, this);
			o.execute();
		}
	}

	public String getMultiline() {
		// Each space in the formatted date becomes a line break.
		return getFormattedDate().replace(" ", "\n");
	}

	public String getFormattedDate() {
		// The text is cached, so a later change to startedAt does not show here.
		if (formattedDate == null) {
			formattedDate = DateUtils.DATE_FORMAT.format(startedAt);
		}

		return formattedDate;
	}
}
