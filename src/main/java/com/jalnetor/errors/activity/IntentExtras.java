/*
 * Keys under which the launchers put report strings into the intent.
 */
package com.jalnetor.errors.activity;

public interface IntentExtras {
	String ERROR = "Error";
	String DETAILS = "Details";
	String PROTOCOL = "Protocol";
	String DOMAIN = "Domain";
	String TITLE = "Title";
}
