/*
 * A mutable holder with public fields for one cookie's name, value and domain; toString renders it
 * for logging as "Domain: d. n=v".
 */
package com.jalnetor.yura.commons.http.support.cookies;

public class CookieEntry {

	public String name;
	public String value;
	public String domain;

	public CookieEntry() {
	}

	public CookieEntry(String name, String value, String domain) {
		this.name = name;
		this.value = value;
		this.domain = domain;
	}

	@Override
	public String toString() {
		return String.format("Domain: %s. %s=%s", domain, name, value);
	}
}
