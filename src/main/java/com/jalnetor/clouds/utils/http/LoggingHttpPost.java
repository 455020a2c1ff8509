/*
 * The POST counterpart of LoggingHttpGet. Construction, applyUri and addLoggedHeader each apply
 * the change through the parent first, then pass a line to HttpRequests.log; calling setURI or
 * addHeader directly skips the trace.
 */
package com.jalnetor.clouds.utils.http;

import java.net.URI;

import my.apache.http.Header;
import my.apache.http.client.methods.HttpPost;

public class LoggingHttpPost extends HttpPost {
	public LoggingHttpPost() {
		HttpRequests.log("HTTP POST");
	}
	
	public LoggingHttpPost(String uri) {
		super(uri);
		HttpRequests.log("HTTP POST %s", uri);
	}

	public void applyUri(URI uri) {
		super.setURI(uri);
		HttpRequests.log("HTTP POST setURI: %s", uri);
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
