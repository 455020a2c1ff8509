/*
 * Holds intent strings read by ErrorActivity before building the report; missing ones are null.
 */
package com.jalnetor.errors.activity;

class ReportExtras {
	public String protocol;
	public String domain;
	public String details;
	public String error;
}
