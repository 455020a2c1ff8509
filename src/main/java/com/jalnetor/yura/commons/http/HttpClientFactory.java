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
	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout, ClientConnectionManager sm) {
		DefaultHttpClient httpclient = ConnManagerFactory.getInstance().createClient(sm);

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

	public static DefaultHttpClient createClient(String userAgent, int connectTimeout, int socketTimeout) {
		return createClient(userAgent, connectTimeout, socketTimeout, null);
	}

	public static ThreadSafeClientConnManager createThreadSafeManager() {
		return ConnManagerFactory.getInstance().createThreadSafeManager();
	}

	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry, long connTTL, TimeUnit tunit,
		ConnPerRouteBean connPerRoute) {
		return ConnManagerFactory.getInstance().createConnManager(registry, connTTL, tunit, connPerRoute);
	}

	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry, long connTTL, TimeUnit tunit) {
		return ConnManagerFactory.getInstance().createConnManager(registry, connTTL, tunit);
	}

	public static ThreadSafeClientConnManager createConnManager(SchemeRegistry registry) {
		return ConnManagerFactory.getInstance().createConnManager(registry);
	}

	public static BasicClientConnectionManager createBasicConnManager() {
		return ConnManagerFactory.getInstance().createBasicConnManager();
	}

	public static BasicClientConnectionManager createBasicConnManager(SchemeRegistry schemeRegistry) {
		return ConnManagerFactory.getInstance().createBasicConnManager(schemeRegistry);
	}

}
