/*
 * Wraps an error for reporting and passes it to Track.it when the event is built. If a static
 * reporter is set, events go to it instead of the EventBus.
 */
package com.jalnetor.yura.events.types;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.tasks.base.Task;

/* Error that happened somewhere in the app. */

public class ErrorEvent extends BusEvent {

	public Throwable			error;
	private static BatchBlock<ErrorEvent>	reporter;

	public static void setReporter(BatchBlock<ErrorEvent> reporter_) {
		reporter = reporter_;
	}

	/* Post error from the task if it failed. */
	public static void reportFrom(Task task) {
		// Tasks that did not fail produce no event.
		if (!task.isFailed())
			return;
		Throwable error = task.error;
		Object source = task.sourceName;
		report(error, source);
	}

	public static void report(Throwable error, Object source) {
		ErrorEvent event = new ErrorEvent(error, source);
		if (reporter == null)
			event.post();
		else
			reporter.process(event);
	}

	protected ErrorEvent(Throwable error, Object source) {
		this.error = error;
		Track.it(error);
	}
}
