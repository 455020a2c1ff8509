/*
 * Builds an HTTP client from the user agent and timeouts held in HttpClientFactory's static
 * fields, which ConfiguredClientFactory may already have overwritten.
 */
package com.jalnetor.yura.commons.http.clients;

import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.http.HttpClientProvider;

import my.apache.http.impl.client.DefaultHttpClient;

public class DefaultClientFactory implements HttpClientProvider {

	@Override
	public DefaultHttpClient obtainClient() {
		return HttpClientFactory.createClient(HttpClientFactory.userAgent,
				HttpClientFactory.connectTimeout, HttpClientFactory.socketTimeout);
	}
}
