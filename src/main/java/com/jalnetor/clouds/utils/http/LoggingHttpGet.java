/*
 * An HttpGet that writes a trace line when created and through its own applyUri and
 * addLoggedHeader methods. The inherited setURI and addHeader still work but log nothing, so
 * callers must use these methods to get traces.
 */
package com.jalnetor.clouds.utils.http;

import java.net.URI;

import my.apache.http.Header;
import my.apache.http.client.methods.HttpGet;

public class LoggingHttpGet extends HttpGet {
	public LoggingHttpGet() {
		HttpRequests.log("HTTP GET");
	}

	public LoggingHttpGet(String uri) {
		super(uri);
		HttpRequests.log("HTTP GET %s", uri);
	}

	public void applyUri(URI uri) {
		super.setURI(uri);
		HttpRequests.log("HTTP GET setURI: %s", uri);
	}

	public void addLoggedHeader(Header header) {
		super.addHeader(header);
		HttpRequests.logHeader(header);
	}

	public void addLoggedHeader(String name, String value) {
		super.addHeader(name, value);
		HttpRequests.logHeader(name, value);
	}
}
