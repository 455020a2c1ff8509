/*
 * Holds the shared Printer instance that writes strings to standard output.
 */
package com.jalnetor.commons.utils;

public class Printers {
	public static final Printer<String> consolePrinter = new ConsolePrinter();
}
