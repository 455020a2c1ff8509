/*
 * One decoded value and the index just past it, where the next item starts.
 */
package com.jalnetor.yura.commons.text3;

class PrefixedItem {
	public int endIndex;
	public String value;
}
