package com.elmelia;

import java.util.Timer;
import java.util.TimerTask;

/** One shared background timer for the app's delayed and periodic jobs. */
public class Timers {
	private static Timer timer;

	private static synchronized Timer getTimer() {
		if (timer == null)
			timer = new Timer("Timers", true);
		return timer;
	}

	public static void schedule(TimerTask task, long delay) {
		getTimer().schedule(task, delay);
	}

	public static void schedule(TimerTask task, long delay, long period) {
		getTimer().schedule(task, delay, period);
	}
}
