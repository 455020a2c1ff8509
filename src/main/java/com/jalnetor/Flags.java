/*
 * Holds one shared, mutable static boolean flag that starts as false.
 */
package com.jalnetor;

public class Flags {
	public static boolean enabled = false;
}
