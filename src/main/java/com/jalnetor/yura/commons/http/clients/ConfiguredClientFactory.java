/*
 * Builds an HTTP client on a ThreadSafeClientConnManager limited to five connections, with an
 * https scheme on port 443 that uses SslSocketFactory and twenty-second timeouts.
 */
package com.jalnetor.yura.commons.http.clients;

import com.jalnetor.commons.ssl.SslSocketFactory;
import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.http.HttpClientProvider;

import my.apache.http.conn.scheme.Scheme;
import my.apache.http.conn.scheme.SchemeRegistry;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public class ConfiguredClientFactory implements HttpClientProvider {

	@Override
	public DefaultHttpClient obtainClient() {
		ThreadSafeClientConnManager manager = HttpClientFactory.createThreadSafeManager();

		// The total and per-route limits are equal, so one host can use all five connections.
		manager.setMaxTotal(5);
		manager.setDefaultMaxPerRoute(5);

		SchemeRegistry schemeRegistry = manager.getSchemeRegistry();
		Scheme httpsScheme = new Scheme("https", new SslSocketFactory(), 443);
		schemeRegistry.register(httpsScheme);

		// Writes the shared static timeouts before reading them back, so clients later built by
		// DefaultClientFactory from these fields also get 20000 ms.
		HttpClientFactory.connectTimeout = 20 * 1000;
		HttpClientFactory.socketTimeout = 20 * 1000;
		return HttpClientFactory.createClient(HttpClientFactory.userAgent,
				HttpClientFactory.connectTimeout, HttpClientFactory.socketTimeout, manager);
	}
}
