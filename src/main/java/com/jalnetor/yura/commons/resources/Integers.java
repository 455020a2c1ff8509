/*
 * Holds one public int resource value, 0 until something assigns it.
 */
package com.jalnetor.yura.commons.resources;

public class Integers {
	public int list_view_max_messages;
	
}
