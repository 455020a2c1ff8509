package com.jalnetor.errors;

/** One error report: what happened, where, and to whom it goes. */
public class ErrorReport {
	/** The install's id (InstallId), by which reports from one device are told apart. */
	public String uuid;
	/** E-mail address the report is sent to. */
	public String recipient;
	public String version;
	public String protocol;
	public String domain;
	public String details;
	public String error;
}
