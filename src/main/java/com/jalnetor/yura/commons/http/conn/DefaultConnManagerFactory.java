/*
 * Plain ConnManagerFactory: each create method constructs the matching Apache connection manager
 * or DefaultHttpClient from its arguments, and the factory keeps no state between calls.
 */
package com.jalnetor.yura.commons.http.conn;

import java.util.concurrent.TimeUnit;

import my.apache.http.conn.ClientConnectionManager;
import my.apache.http.conn.params.ConnPerRouteBean;
import my.apache.http.conn.scheme.SchemeRegistry;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.impl.conn.BasicClientConnectionManager;
import my.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public class DefaultConnManagerFactory implements ConnManagerFactory {

	@Override
	public ThreadSafeClientConnManager createThreadSafeManager() {
		return new ThreadSafeClientConnManager();
	}

	@Override
	public ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry, long connTTL,
			TimeUnit connTTLTimeUnit, ConnPerRouteBean connPerRoute) {
		return new ThreadSafeClientConnManager(registry, connTTL, connTTLTimeUnit, connPerRoute);
	}

	@Override
	public ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry, long connTTL,
			TimeUnit connTTLTimeUnit) {
		return new ThreadSafeClientConnManager(registry, connTTL, connTTLTimeUnit);
	}

	@Override
	public ThreadSafeClientConnManager createThreadSafeManager(SchemeRegistry registry) {
		return new ThreadSafeClientConnManager(registry);
	}

	@Override
	public BasicClientConnectionManager createBasicManager() {
		return new BasicClientConnectionManager();
	}

	@Override
	public BasicClientConnectionManager createBasicManager(SchemeRegistry registry) {
		return new BasicClientConnectionManager(registry);
	}

	@Override
	public DefaultHttpClient createHttpClient(ClientConnectionManager manager) {
		return new DefaultHttpClient(manager);
	}

	/**
	 * Reporting neither mocked nor recording leaves retries on in HttpRequests.request, since its
	 * flag comes out true.
	 */
	@Override
	public boolean isMocked() {
		return false;
	}

	@Override
	public boolean isRecording() {
		return false;
	}

	/**
	 * Returns false for every client, whatever its state.
	 */
	@Override
	public boolean isValid(DefaultHttpClient client) {
		return false;
	}

	/**
	 * Nothing to clear, because this factory holds no state.
	 */
	@Override
	public void reset() {
	}

}
