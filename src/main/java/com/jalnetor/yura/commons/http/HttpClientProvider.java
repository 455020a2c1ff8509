/*
 * Source of new DefaultHttpClient instances, used by HttpClientPool.createClient.
 */
package com.jalnetor.yura.commons.http;

import my.apache.http.impl.client.DefaultHttpClient;

public interface HttpClientProvider {
	DefaultHttpClient obtainClient();
}
