/*
 * Second loading stage. Its loop thread takes requests from its own queue and submits each one to
 * a thread pool as a Worker. Workers report back through one shared ResultForwarder, which batches
 * the results for the weakly held listener. The pool is created on the first submit from poolSize
 * and the optional workQueue, so those setters take effect only if called before then. A sentinel
 * request shuts the pool down, drops any tasks still waiting, and ends the loop.
 */
package com.jalnetor.yura.adapters.loadworker;

import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.cache.list.request.SentinelRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.ErrorEvent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SlowLoader<Tinp, Tout> {

	private static final int BATCH_SIZE = 2;
	/**
	 * Shared by all instances; ResultForwarder increments it for its log line only.
	 */
	static int counter;
	private final BlockingQueue<LoadRequest<Tinp, Tout>> queue = AdapterUtils.createQueue();
	/**
	 * Package-visible so ResultForwarder can fill it from worker threads while holding the lock on
	 * this loader.
	 */
	List<LoadRequest<Tinp, Tout>> batch = CoreUtils.newArrayList();
	private Converter<Tinp, Tout> converter;
	private WeakReference<BatchListener<Tinp, Tout>> listenerRef;
	private ExecutorService executor;
	/**
	 * Must be at least 1 when the pool is created, or getExecutor throws IllegalStateException.
	 */
	private int poolSize = 2;
	/**
	 * Optional; when set, the pool uses this queue instead of the one Executors.newFixedThreadPool
	 * creates.
	 */
	private BlockingQueue<Runnable> workQueue;
	private ResultListener<Tinp, Tout> workerListener = new ResultForwarder(this);

	public SlowLoader(BatchListener<Tinp, Tout> aListener, Converter<Tinp, Tout> aConverter) {
		listenerRef = new WeakReference<BatchListener<Tinp, Tout>>(aListener);
		converter = aConverter;
	}

	/**
	 * Without a converter, setConverter has to be called before the first request is submitted,
	 * because each worker captures the converter at creation.
	 */
	public SlowLoader(BatchListener<Tinp, Tout> aListener) {
		this(aListener, null);
	}

	public void start() {
		ThreadUtils.start(getClass(), new FlushTask(this));
	}

	public void setConverter(Converter<Tinp, Tout> aConverter) {
		converter = aConverter;
	}

	public void setPoolSize(int aPoolSize) {
		poolSize = aPoolSize;
	}

	public void setWorkQueue(BlockingQueue<Runnable> aWorkQueue) {
		workQueue = aWorkQueue;
	}

	public void enqueue(LoadRequest<Tinp, Tout> request) {
		try {
			queue.put(request);
		} catch (InterruptedException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Runs on the thread started by start. Each live, uncancelled request goes through onDequeue
	 * and is then submitted. Conversion happens on pool threads, so this loop never waits for a
	 * result.
	 */
	void runLoop() {
		try {
			log("Start XSlowLoader: %s", this);
			while (true) {
				LoadRequest<Tinp, Tout> request = queue.take();
				if (request instanceof SentinelRequest) {
					if (executor != null) {
						// shutdownNow interrupts running workers and returns the tasks not yet
						// started; their requests are never delivered.
						List<Runnable> tasks = executor.shutdownNow();
						int n = CoreUtils.sizeOf(tasks);
						log("Shutdown slow loader. Drop tasks: %d", n);
					}
					break;
				}
				if (listenerRef.get() == null)
					break;
				if (request.isCancelled()) {
					log("Task is cancelled at slow loader: %s", request);
					continue;
				}
				onDequeue(request);
				submit(request);
			}
		} catch (Exception ex) {
			ErrorEvent.report(ex, this);
		}
		log("Stop XSlowLoader: %s", this);
		// When the loop ends for a reason other than the sentinel, shutdown still lets already
		// submitted workers finish.
		if (executor != null)
			executor.shutdown();
		// After release, flushBatch finds listenerRef null and returns, so results from late
		// workers are dropped rather than failing.
		release();
	}

	protected void submit(LoadRequest<Tinp, Tout> request) {
		Worker<Tinp, Tout> worker = createWorker(request, workerListener);
		log("Submit worker to slow loader: %s", request);
		getExecutor().execute(worker);
	}

	protected void release() {
		converter = null;
		listenerRef = null;
		workQueue = null;
	}

	/**
	 * Hook called on the loop thread just before each request is submitted; empty by default.
	 */
	protected void onDequeue(LoadRequest<Tinp, Tout> request) {
	}

	/**
	 * Reads converter at each submission, so a later setConverter affects only requests submitted
	 * afterwards.
	 */
	protected Worker<Tinp, Tout> createWorker(LoadRequest<Tinp, Tout> request, ResultListener<Tinp, Tout> listener) {
		return new Worker<Tinp, Tout>(request, listener, converter);
	}

	protected boolean queueEmpty() {
		return queue.peek() == null;
	}

	protected BlockingQueue<LoadRequest<Tinp, Tout>> getQueue() {
		return queue;
	}

	void log(String format, Object... args) {
		DiagnosticTags.logDev("XLoader", format, args);
	}

	/**
	 * Its only caller, ResultForwarder, holds the lock on this loader. The delivered list is
	 * replaced, so the listener may keep it.
	 */
	void flushBatch() {
		if (listenerRef == null)
			return;
		BatchListener<Tinp, Tout> listener = listenerRef.get();
		if (listener != null) {
			listener.deliverBatch(batch);
			batch = CommonUtils.newArrayList();
		}
	}

	/**
	 * Tests this loader's request queue, not the pool queue. Example: while requests still wait,
	 * results flush at the third; if none wait, each result flushes at once. No empty check is
	 * needed because the caller adds to the batch first.
	 */
	final boolean shouldFlush() {
		int n = batch.size();
		return queueEmpty() || n > BATCH_SIZE;
	}

	/**
	 * Core and maximum size are both poolSize with zero keep-alive, so the pool stays at a fixed
	 * size.
	 */
	private ExecutorService getExecutor() {
		if (executor == null) {
			if (poolSize < 1)
				throw new IllegalStateException();
			log("Create executor for slow loader. Thread pool size: %d (%s)", poolSize, this);
			if (workQueue == null)
				executor = Executors.newFixedThreadPool(poolSize);
			else
				executor = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, workQueue);
		}
		return executor;
	}
}
