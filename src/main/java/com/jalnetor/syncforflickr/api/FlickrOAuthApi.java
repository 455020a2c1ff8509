package com.jalnetor.syncforflickr.api;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.Token;

/** OAuth 1.0a Flickr; адреса следуют настройке FlickrHosts. */
public class FlickrOAuthApi extends DefaultApi10a {

	@Override
	public String getRequestTokenEndpoint() {
		return FlickrHosts.url(FlickrHosts.FLICKR + "/services/oauth/request_token");
	}

	@Override
	public String getAccessTokenEndpoint() {
		return FlickrHosts.url(FlickrHosts.FLICKR + "/services/oauth/access_token");
	}

	@Override
	public String getAuthorizationUrl(Token requestToken) {
		return FlickrHosts.url(FlickrHosts.FLICKR + "/services/oauth/authorize?perms=delete&oauth_token=") + requestToken.getToken();
	}
}
