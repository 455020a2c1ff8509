/*
 * Lets another implementation create connection managers and clients, obtained through
 * ContextHolder. HttpRequests.request reads isRecording and isMocked from it on each failure to
 * decide whether a retry is allowed.
 */
package com.jalnetor.yura.commons.http.conn;

import java.util.concurrent.TimeUnit;

import my.apache.http.conn.ClientConnectionManager;
import my.apache.http.conn.params.ConnPerRouteBean;
import my.apache.http.conn.scheme.SchemeRegistry;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.impl.conn.BasicClientConnectionManager;
import my.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public interface ConnManagerFactory {

	/**
	 * connTTL with connTTLTimeUnit limits how long a pooled connection is kept, and connPerRoute
	 * sets the connection limits for each route.
	 */
	ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry, long connTTL, TimeUnit connTTLTimeUnit,
			ConnPerRouteBean connPerRoute);

	ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry, long connTTL, TimeUnit connTTLTimeUnit);

	DefaultHttpClient createHttpClient(ClientConnectionManager manager);

	ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry);

	ThreadSafeClientConnManager createThreadSafeManager();

	BasicClientConnectionManager createBasicManager();

	BasicClientConnectionManager createBasicManager(SchemeRegistry registry);

	boolean isValid(DefaultHttpClient client);

	boolean isRecording();

	boolean isMocked();

	void reset();
}
