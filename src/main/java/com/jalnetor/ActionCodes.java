/*
 * Holds two fixed integer codes, 4096 and 4097, shared across the program.
 */
package com.jalnetor;

public class ActionCodes {
	public static final int CODE_PRIMARY = 4096;
	public static final int CODE_SECONDARY = 4097;
}
