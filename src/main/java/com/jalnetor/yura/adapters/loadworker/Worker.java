/*
 * Runs one load request on a pool thread. A request already cancelled is dropped before work
 * starts. Otherwise the converter's output is stored in the request, and only a non-null result
 * marks it ready and is passed to the listener. Interruption and cancellation exceptions end the
 * run quietly; any other throwable is reported. In every failure case nothing is delivered.
 */
package com.jalnetor.yura.adapters.loadworker;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.exception.CancelException;
import com.jalnetor.yura.events.types.ErrorEvent;

import java.nio.channels.ClosedByInterruptException;

public class Worker<Tinp, Tout> implements Runnable {

	private final LoadRequest<Tinp, Tout> task;
	private final ResultListener<Tinp, Tout> listener;
	private final Converter<Tinp, Tout> converter;

	public Worker(LoadRequest<Tinp, Tout> aTask, ResultListener<Tinp, Tout> aListener, Converter<Tinp, Tout> aConverter) {
		task = aTask;
		listener = aListener;
		converter = aConverter;
	}

	@Override
	public void run() {
		LoadRequest<Tinp, Tout> aTask = task;
		if (aTask.isCancelled()) {
			DiagnosticTags.logDev("XLoader", "Drop worker with task: %s", aTask);
			return;
		}
		DiagnosticTags.logDev("XLoader", "Start worker with task: %s", aTask);
		Object data;
		try {
			// The result is written into the request before the null check, so a null output also
			// leaves result null.
			data = aTask.result = convert(aTask);
		} catch (Throwable ex) {
			aTask.result = null;
			// This arises when the thread is interrupted during channel I/O, for example by
			// shutdownNow, and is treated as cancellation rather than an error.
			if (ex instanceof ClosedByInterruptException) {
				DiagnosticTags.logDev("XLoader", "Worker cancelled by ClosedByInterruptException: %s", aTask);
				return;
			}
			if (ex instanceof CancelException) {
				DiagnosticTags.logDev("XLoader", "Worker cancelled by CancelException: %s", aTask);
				return;
			}
			ErrorEvent.report(ex, this);
			return;
		} finally {
			DiagnosticTags.logDev("XLoader", "Finish worker with task: %s", aTask);
		}
		// A null result is neither delivered nor marked ready.
		if (data == null)
			return;
		aTask.ready = true;
		deliver(aTask);
	}

	public LoadRequest<Tinp, Tout> getTask() {
		return task;
	}

	/**
	 * Override point for the conversion; by default it applies the converter to the request's
	 * item.
	 */
	protected Tout convert(LoadRequest<Tinp, Tout> request) throws Exception {
		return converter.convert(request.item);
	}

	protected void deliver(LoadRequest<Tinp, Tout> request) {
		listener.deliver(request);
	}

	protected ResultListener<Tinp, Tout> getListener() {
		return listener;
	}
}
