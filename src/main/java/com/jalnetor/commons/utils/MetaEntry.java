/*
 * Plain holder pairing a string key and a string value with a numeric time.
 */
package com.jalnetor.commons.utils;

public class MetaEntry {
	public String key;
	public String value;
	public long time;
}
