package com.jalnetor.syncforflickr.extractors;

/**
 * The app's Flickr API key and secret (settings: the system properties syncforflickr.flickr.key and
 * syncforflickr.flickr.secret), and the switch of the debug overrides of premium features, which is off in
 * this build: no setting turns it on.
 */
public class ApiKeys {
	public static String apiKey = System.getProperty("syncforflickr.flickr.key", "");
	public static String apiSecret = System.getProperty("syncforflickr.flickr.secret", "");

	public static boolean isEnabled() {
		return false;
	}
}
