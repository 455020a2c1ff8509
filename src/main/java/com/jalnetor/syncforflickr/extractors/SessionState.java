package com.jalnetor.syncforflickr.extractors;

/**
 * Сеанс работы с Flickr: api_key для неподписанных запросов и вошедший пользователь
 * (поле account унаследовано от AccountSession: одно поле на всё приложение).
 */
public class SessionState extends AccountSession {
	public static String token = ApiKeys.apiKey;

	public static String currentAccountId() {
		return account == null ? null : account.nsid;
	}
}
