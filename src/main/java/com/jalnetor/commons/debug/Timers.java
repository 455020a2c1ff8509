/*
 * Holds four static Stopwatch instances that any code can start and stop to time sections without
 * passing a watch around.
 */
package com.jalnetor.commons.debug;

/**
 * Time measurments container.
 */
public class Timers {

	public static Stopwatch timerA = new Stopwatch();
	public static Stopwatch timerB = new Stopwatch();
	public static Stopwatch timerC = new Stopwatch();
	public static Stopwatch timerD = new Stopwatch();
}
