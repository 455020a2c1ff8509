/*
 * Holds one shared, mutable static integer counter that starts at zero.
 */
package com.jalnetor;

public class Counter {
	public static int count = 0;
}
