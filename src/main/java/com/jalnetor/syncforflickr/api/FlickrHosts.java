package com.jalnetor.syncforflickr.api;

import com.jalnetor.syncforflickr.extractors.ApiKeys;

import org.scribe.builder.ServiceBuilder;

/**
 * Адрес Flickr, к которому обращается приложение: REST, загрузка и замена файлов,
 * OAuth, изображения. Одна настройка: базовый адрес. По умолчанию это сам Flickr,
 * и адреса остаются как есть (www.flickr.com, up.flickr.com, farmN.staticflickr.com...).
 * Если задать другой адрес (свойство syncforflickr.flickr.base или поле baseUrl),
 * например http://127.0.0.1:8080, то схема и хост любого адреса Flickr заменяются на него,
 * а путь и запрос сохраняются: так запуск или тест направляет всё приложение на подмену.
 */
public class FlickrHosts {
	public static final String FLICKR = "https://www.flickr.com";
	public static final String CALLBACK_URL = "syncforflickr://callback";

	public static String baseUrl = System.getProperty("syncforflickr.flickr.base", FLICKR);

	public static boolean isFlickr() {
		return baseUrl == null || FLICKR.equals(baseUrl);
	}

	/** Адрес Flickr (любого его хоста), перенесённый на базовый адрес. */
	public static String url(String flickrUrl) {
		if (isFlickr() || flickrUrl == null)
			return flickrUrl;
		int scheme = flickrUrl.indexOf("://");
		if (scheme < 0)
			return flickrUrl;
		int path = flickrUrl.indexOf('/', scheme + 3);
		String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
		return path < 0 ? base : base + flickrUrl.substring(path);
	}

	/** Построитель OAuth-сервиса Flickr с ключами приложения. */
	public static ServiceBuilder oauthServiceBuilder() {
		return new ServiceBuilder().provider(FlickrOAuthApi.class)
			.apiKey(ApiKeys.apiKey).apiSecret(ApiKeys.apiSecret)
			.callback(CALLBACK_URL);
	}
}
