/*
 * Turns an item into the string key used to match items across two collections.
 */
package com.elmelia.diff;

public interface KeyMapper<T> {
	String toKey(T item);
}
