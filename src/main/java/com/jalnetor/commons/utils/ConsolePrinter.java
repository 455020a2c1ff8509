/*
 * Writes each text to standard output, followed by a line break.
 */
package com.jalnetor.commons.utils;

class ConsolePrinter implements Printer<String> {
	@Override
	public void print(String text) {
		System.out.println(text);
	}
}
