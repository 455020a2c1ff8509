/*
 * Callback that outputs a value of type T to a destination the implementation chooses.
 */
package com.jalnetor.commons.utils;

interface Printer<T> {
	void print(T text);
}
