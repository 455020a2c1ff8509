/*
 * Pairs a text with a numeric stamp; the stamp starts at -1 until it is assigned.
 */
package com.jalnetor.commons.utils;

class StampedText {
	String text;
	long stamp = -1;
}
