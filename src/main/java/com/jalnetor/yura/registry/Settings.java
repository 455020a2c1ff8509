/*
 * Static mutable flag enabled, false by default, and the constant DEFAULT_PORT of 80.
 */
package com.jalnetor.yura.registry;

public class Settings {
	public static boolean enabled = false;
	public static final int DEFAULT_PORT = 80;
}
