package com.jalnetor.commons.ssl;

/** = {@link SslSocketFactory}. */
public class HttpsSocketFactory extends SslSocketFactory {
}
