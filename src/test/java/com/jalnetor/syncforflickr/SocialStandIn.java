package com.jalnetor.syncforflickr;

import android.content.Context;

import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import org.robolectric.RuntimeEnvironment;

import standin.flickr.FlickrStandIn;

/** The stand-in Flickr with user "demo" signed in (as after the OAuth exchange) and a contact "friend". */
public class SocialStandIn {
	public final FlickrStandIn flickr = new FlickrStandIn();
	public String me;
	public String friend;
	private String baseUrl;

	public SocialStandIn start() throws Exception {
		new Bindings().registerInstance(Context.class, RuntimeEnvironment.getApplication());
		CommonUtils.setAppContext(RuntimeEnvironment.getApplication());
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
		AppServices.setFactory(new PhotostreamAppFactory());
		SyncDatabases.getInstance();

		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		me = flickr.addUser("demo", "Demo User");
		friend = flickr.addUser("friend", "A Friend");
		flickr.addContact(me, friend, true, false);

		FlickrUser account = new FlickrUser();
		account.username = "demo";
		account.fullName = "Demo User";
		account.nsid = me;
		account.oauthToken = flickr.issueToken(me);
		account.oauthTokenSecret = "standin";
		SyncUtils.saveAccount(account);
		return this;
	}

	public void stop() {
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		SyncUtils.saveAccount(null);
		SyncDatabases.close();
	}
}
