/*
 * Row item whose public checked flag the checkbox adapter toggles, sets and filters on.
 */
package com.jalnetor.yura.adapters.list.config;

public class CheckableItem {
	public boolean checked;
	public String text;
}
