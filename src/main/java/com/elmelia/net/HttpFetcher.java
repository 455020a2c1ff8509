/*
 * Downloads a URL with an HTTP GET and returns the response body as a stream. Each call builds a
 * new client on a thread-safe connection manager capped at four connections, with https on port
 * 443 handled by HttpsSocketFactory.
 */
package com.elmelia.net;

import java.io.InputStream;

import com.jalnetor.commons.ssl.HttpsSocketFactory;

import my.apache.http.HttpResponse;
import my.apache.http.client.HttpClient;
import my.apache.http.client.methods.HttpGet;
import my.apache.http.conn.scheme.Scheme;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public class HttpFetcher {

	public static InputStream fetch(String url) throws Exception {

		HttpClient client = createClient();
		HttpGet get = new HttpGet(url);
		HttpResponse res = client.execute(get);
		// The body stream is returned whatever the status code, and closing it is left to the
		// caller.
		return res.getEntity().getContent();
	}

	private static HttpClient createClient() {
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager();
		manager.setMaxTotal(4);
		DefaultHttpClient client = new DefaultHttpClient(manager);
		Scheme sch = new Scheme("https", new HttpsSocketFactory(), 443);
		manager.getSchemeRegistry().register(sch);
		return client;
	}

}
