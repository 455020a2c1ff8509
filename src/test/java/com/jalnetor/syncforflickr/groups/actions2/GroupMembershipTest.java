package com.jalnetor.syncforflickr.groups.actions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.types.JoinStatus;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.groups.lists.adapters.GroupListAdapter;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.flickr.FlickrStandIn;

/** My groups and joining/leaving a group, against the stand-in Flickr. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembershipTest {
	private FlickrStandIn flickr;
	private String baseUrl;
	private String me;
	private String admin;

	@Before
	public void setUp() throws Exception {
		AppServices.setFactory(new PhotostreamAppFactory());
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		me = flickr.addUser("ann", "Ann Example");
		admin = flickr.addUser("bob", "Bob Admin");
		FlickrUser account = new FlickrUser();
		account.nsid = me;
		account.username = "ann";
		account.oauthToken = flickr.issueToken(me);
		account.oauthTokenSecret = "standin";
		SyncUtils.saveAccount(account);
	}

	@After
	public void tearDown() {
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		SyncUtils.saveAccount(null);
	}

	private List<String> myGroupNames() throws Exception {
		List<String> names = new ArrayList<String>();
		for (Group g : new GroupListAdapter().loadItems(null))
			names.add(g.title);
		return names;
	}

	@Test
	public void myGroupsListsTheSeededGroups() throws Exception {
		String birds = flickr.addGroup(admin, "Birds", "Birds of the coast", 3);
		flickr.addGroupMember(birds, me, 2);
		flickr.addGroup(me, "Boats", null, 2);
		flickr.addGroup(admin, "Trains", null, 3);

		List<String> names = myGroupNames();
		assertEquals(2, names.size());
		assertTrue(names.contains("Birds"));
		assertTrue(names.contains("Boats"));
		assertFalse(names.contains("Trains"));
	}

	@Test
	public void joiningAnOpenGroupThenLeavingItChangesMembership() throws Exception {
		String trains = flickr.addGroup(admin, "Trains", "Steam and diesel", 3);

		JoinStatus status = SyncUtils.getFlickrApi().joinGroup(trains, null);
		assertEquals(JoinStatus.joined, status);
		assertEquals(1, myGroupNames().size());

		// The "joined" button: leave the group (the photos of mine stay in the pool).
		assertTrue(new GroupJoinHandler().requestJoin(trains, false));
		assertTrue(myGroupNames().isEmpty());
	}
}
