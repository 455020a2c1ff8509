/*
 * Converts queued load requests on one background thread with a primary converter and hands the
 * results to a listener in batches. start runs runLoop through LoopTask, and enqueue feeds the
 * queue from any thread. A request with an accepted result is marked ready and added to the batch.
 * A rejected one goes to a SlowLoader, created on first need, which retries it with the fallback
 * converter. stop puts a sentinel request into both queues, which ends both loops.
 */
package com.jalnetor.yura.adapters.loadworker;

import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.cache.list.request.SentinelRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.ErrorEvent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class BackgroundLoader<Tinp, Tout> {

	/**
	 * The batch is flushed once it holds more than this, so with more requests still waiting,
	 * delivery happens at the third ready request.
	 */
	private static final int BATCH_SIZE = 2;
	private static int totalLoaded;
	private SlowLoader<Tinp, Tout> slowLoader;
	private final BlockingQueue<LoadRequest<Tinp, Tout>> queue = AdapterUtils.createQueue();
	private List<LoadRequest<Tinp, Tout>> batch = CoreUtils.newArrayList();
	private Converter<Tinp, Tout> converter;
	/**
	 * Held weakly so the loader does not keep the listener alive; once it is collected, the loop
	 * exits on the next request it takes.
	 */
	private WeakReference<BatchListener<Tinp, Tout>> listener;
	private WeakReference<Converter<Tinp, Tout>> fallbackConverter;

	public BackgroundLoader(BatchListener<Tinp, Tout> aListener, Converter<Tinp, Tout> aConverter,
			Converter<Tinp, Tout> aFallbackConverter) {
		listener = new WeakReference<BatchListener<Tinp, Tout>>(aListener);
		converter = aConverter;
		fallbackConverter = new WeakReference<Converter<Tinp, Tout>>(aFallbackConverter);
	}

	public void stop() {
		// The sentinel ends the loop of this loader and of the slow loader
		SentinelRequest sentinel = new SentinelRequest();
		enqueue(sentinel);
		if (slowLoader != null) {
			slowLoader.enqueue(sentinel);
			listener = null;
			converter = null;
			fallbackConverter = null;
		}
		DiagnosticTags.logDev("XLoader", "Stop XMyLoader: %s", this);
	}

	public void start() {
		ThreadUtils.start(getClass(), new LoopTask(this));
	}

	/**
	 * An interrupt while waiting to put is rethrown unchecked, so callers need not handle
	 * InterruptedException.
	 */
	public void enqueue(LoadRequest<Tinp, Tout> request) {
		try {
			queue.put(request);
		} catch (InterruptedException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Runs on the loader thread until a sentinel arrives or the listener is gone. A failure
	 * converting one request is reported and the loop goes on. The finally block runs even after a
	 * continue for a cancelled request, so a pending batch is still flushed when the queue drains.
	 */
	final void runLoop() {
		try {
			DiagnosticTags.logDev("XLoader", "Start XLoader: %s", this);
			while (true) {
				LoadRequest<Tinp, Tout> request = queue.take();
				if (request instanceof SentinelRequest)
					break;
				if (listener.get() == null)
					break;
				try {
					if (request.isCancelled())
						continue;
					Tout out = convert(request);
					// A rejected result (null by default) is not an error; the request gets a
					// second try in the slow loader with the fallback converter.
					if (accepts(out)) {
						request.result = out;
						request.ready = true;
						batch.add(request);
					} else {
						getSlowLoader().enqueue(request);
					}
				} catch (Exception ex) {
					ErrorEvent.report(ex, this);
				} finally {
					if (shouldFlush())
						flushBatch();
				}
			}
		} catch (Exception ex) {
			ErrorEvent.report(ex, this);
		}
		DiagnosticTags.logDev("XLoader", "Stop XLoader: %s. Batch: %s. Total: %d", this, CoreUtils.sizeText(batch), totalLoaded);
		fallbackConverter = null;
		listener = null;
	}

	/**
	 * Override point for supplying a customised SlowLoader.
	 */
	protected SlowLoader<Tinp, Tout> createSlowLoader(BatchListener<Tinp, Tout> aListener, Converter<Tinp, Tout> aConverter) {
		return new SlowLoader<Tinp, Tout>(aListener, aConverter);
	}

	protected Tout convert(LoadRequest<Tinp, Tout> request) throws Exception {
		return converter.convert(request.item);
	}

	/**
	 * Subclasses can tighten acceptance; anything rejected here goes on to the slow loader.
	 */
	protected boolean accepts(Tout out) {
		return out != null;
	}

	/**
	 * Built and started on the first rejected request, using the listener and fallback converter
	 * current at that moment; later rejections reuse it. Only the loop thread calls this.
	 */
	protected SlowLoader<Tinp, Tout> getSlowLoader() {
		if (slowLoader == null) {
			slowLoader = createSlowLoader(listener.get(), fallbackConverter.get());
			slowLoader.start();
		}
		return slowLoader;
	}

	protected BatchListener<Tinp, Tout> getListener() {
		return listener.get();
	}

	/**
	 * The delivered list is handed to the listener and a new one is started, so the listener may
	 * keep it. If the listener is gone, the items stay in the batch.
	 */
	private void flushBatch() {
		BatchListener<Tinp, Tout> aListener = listener.get();
		if (aListener != null) {
			aListener.deliverBatch(batch);
			batch = CoreUtils.newArrayList();
		}
	}

	// Flush when the queue is drained or the batch has grown past BATCH_SIZE
	private boolean shouldFlush() {
		int n = batch.size();
		// Example: with three requests queued, batch sizes 1 and 2 wait and size 3 flushes; a lone
		// request flushes at size 1 because the queue is then empty.
		return n > 0 && (queueEmpty() || n > BATCH_SIZE);
	}

	private boolean queueEmpty() {
		return queue.peek() == null;
	}
}
