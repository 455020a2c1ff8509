/*
 * Sums elapsed wall-clock milliseconds over repeated start/stop pairs. Each stop adds the interval
 * since the latest start to the total, stores it as the last interval and counts it.
 */
package com.jalnetor.commons.debug;

public class Stopwatch {
	private long startTime;
	private long total;
	private long last;
	private int count;
	private boolean running;

	public void start() {
		startTime = System.currentTimeMillis();
		running = true;
	}

	public void stop() {
		// A stop with no matching start, or a second stop, is ignored, so intervals are never
		// counted twice.
		if (!running)
			return;
		last = System.currentTimeMillis() - startTime;
		total += last;
		count++;
		running = false;
	}

	public long getTotal() {
		return total;
	}

	public long getLast() {
		return last;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Leaves running and last untouched, so a measurement in progress ends up timed from the reset
	 * moment rather than the original start.
	 */
	public void reset() {
		startTime = System.currentTimeMillis();
		total = 0;
		count = 0;
	}
}
