/*
 * Builds Apache HTTP clients and connection managers. Each method fetches the ConnManagerFactory
 * from web.HttpRequests on every call and passes the work to it. createClient then applies
 * timeouts and a user agent to the new client's parameters. The manager methods are overloads that
 * forward their arguments unchanged.
 */
package com.jalnetor.yura.commons.http;

import com.jalnetor.clouds.utils.http.HttpRequests;
import com.jalnetor.yura.commons.http.conn.ConnManagerFactory;

import java.util.concurrent.TimeUnit;

import my.apache.http.conn.ClientConnectionManager;
import my.apache.http.conn.params.ConnPerRouteBean;
import my.apache.http.conn.scheme.SchemeRegistry;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.impl.conn.BasicClientConnectionManager;
import my.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import my.apache.http.params.CoreConnectionPNames;
import my.apache.http.params.CoreProtocolPNames;
import my.apache.http.params.HttpParams;

public class HttpClientFactory extends HttpRequests {
	/** Тег журнала пула клиентов (см. DiagnosticTags). */
	public static final String HTTP_CLIENT = "HttpClient";

	private static ConnManagerFactory getConnManagerFactory() {
		return com.jalnetor.yura.commons.web.HttpRequests.getConnManagerFactory();
	}

	/**
	 * A zero or negative timeout, or a null userAgent, leaves the client's own default for that
	 * setting untouched.
	 */
	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout, ClientConnectionManager sm) {
		DefaultHttpClient httpclient = getConnManagerFactory().createHttpClient(sm);

		HttpParams httpParams = httpclient.getParams();
		if (connectTimeout > 0) {
			httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
		}
		if (socketTimeout > 0) {
			httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
		}
		if (userAgent != null) {
			httpParams.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		}
		return httpclient;
	}

	/**
	 * Passes a null connection manager to the factory.
	 */
	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout) {
		return createClient(userAgent, connectTimeout, socketTimeout, null);
	}

	public static ThreadSafeClientConnManager createThreadSafeManager() {
		return getConnManagerFactory().createThreadSafeManager();
	}

	/**
	 * Creates a thread-safe manager with a connection time-to-live in tunit units and per-route
	 * connection limits.
	 */
	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry, long connTTL, TimeUnit tunit,
		ConnPerRouteBean connPerRoute) {
		return getConnManagerFactory().createThreadSafeManager(registry, connTTL, tunit, connPerRoute);
	}

	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry, long connTTL, TimeUnit tunit) {
		return getConnManagerFactory().createThreadSafeManager(registry, connTTL, tunit);
	}

	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry) {
		return getConnManagerFactory().createThreadSafeManager(registry);
	}

	/**
	 * Creates a single-connection basic manager from the factory's defaults.
	 */
	public static BasicClientConnectionManager createBasicConnManager() {
		return getConnManagerFactory().createBasicManager();
	}

	public static BasicClientConnectionManager createBasicConnManager(SchemeRegistry schemeRegistry) {
		return getConnManagerFactory().createBasicManager(schemeRegistry);
	}

}
