package com.elmelia;

/** The shared timer: {@link Timers}. */
public class TaskScheduler extends Timers {
}
