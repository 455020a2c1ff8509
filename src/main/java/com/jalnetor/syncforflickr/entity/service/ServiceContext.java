package com.jalnetor.syncforflickr.entity.service;

import com.jalnetor.commons.batch.BatchBlock;

import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

/**
 * Holds state passed between steps of the OAuth sign-in. Fields stay null until a step sets them.
 */
public class ServiceContext {
	public Token token;
	public String key;
	public String message;
	public OAuthService oauthService;
	public Exception error;
	public BatchBlock<ServiceContext> callback;
	/** Страница авторизации Flickr (с маркером запроса), её открывает WebView. */
	public String authUrl;
	/** Адрес возврата syncforflickr://callback с oauth_verifier. */
	public String callbackUrl;

}
