package com.jalnetor.syncforflickr.users;

import static org.junit.Assert.assertEquals;

import com.jalnetor.syncforflickr.SocialStandIn;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.lists.api.ContactsUserListSource;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.syncforflickr.users.model.UserItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts page's list source and one contact's profile, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	private SocialStandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = new SocialStandIn().start();
		standIn.flickr.addPhoto(standIn.friend, "Mountains", new byte[] { 1, 2, 3 }, true);
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	@Test
	public void contactsListAndOneProfile() throws Exception {
		List<UserItem> contacts = new ArrayList<UserItem>(new ContactsUserListSource().fetchUsers(null, 1));
		assertEquals(1, contacts.size());
		assertEquals(standIn.friend, contacts.get(0).key);
		assertEquals("A Friend", contacts.get(0).getDisplayName());

		UserInfo profile = new UserInfo(SyncUtils.getFlickrApi().fetchPersonJson(standIn.friend));
		assertEquals("friend", profile.username);
		assertEquals("A Friend", profile.realName);
		assertEquals(1, profile.photoCount);
	}
}
