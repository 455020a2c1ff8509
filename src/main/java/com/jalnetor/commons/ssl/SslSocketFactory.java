package com.jalnetor.commons.ssl;

import javax.net.ssl.SSLSocketFactory;

/** Сокеты TLS для схемы https клиента HTTP, на SSLContext Java по умолчанию (его доверенные сертификаты). */
public class SslSocketFactory extends my.apache.http.conn.ssl.SSLSocketFactory {

	public SslSocketFactory() {
		super((SSLSocketFactory) SSLSocketFactory.getDefault(), BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	}
}
