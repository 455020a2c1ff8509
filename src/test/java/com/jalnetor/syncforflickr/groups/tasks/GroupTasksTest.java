package com.jalnetor.syncforflickr.groups.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.TopicThread;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.flickr.FlickrStandIn;

/** Adding my photos to a group pool and posting a reply in a topic, against the stand-in Flickr. */
@RunWith(RobolectricTestRunner.class)
public class GroupTasksTest {
	private FlickrStandIn flickr;
	private String baseUrl;
	private String me;
	private String group;

	@Before
	public void setUp() throws Exception {
		AppServices.setFactory(new PhotostreamAppFactory());
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		me = flickr.addUser("ann", "Ann Example");
		group = flickr.addGroup(flickr.addUser("bob", "Bob Admin"), "Birds", null, 3);
		flickr.addGroupMember(group, me, 2);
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

	@Test
	public void addingTwoOfMyPhotosPutsThemInThePool() throws Throwable {
		String p1 = flickr.addPhoto(me, "Gull", new byte[] { 1 }, true);
		String p2 = flickr.addPhoto(me, "Heron", new byte[] { 2 }, true);
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();

		AddContactsTask task = new AddContactsTask(activity, Arrays.asList(p1, p2), null);
		assertEquals(Integer.valueOf(2), task.compute(group));

		List<JSONObject> pool = SyncUtils.getFlickrApi().getGroupPhotos(group, 1);
		assertEquals(2, pool.size());
	}

	@Test
	public void aPostedReplyReachesTheTopic() throws Throwable {
		String topic = flickr.addTopic(group, me, "Spring", "First gulls are back");
		GroupReply reply = new GroupReply();
		reply.id = "local1";
		reply.message = "Saw three today";

		new GroupSubmitTask(null).compute(new TopicThread(group, topic, reply));

		// The topic comes first, then its replies.
		List<GroupReply> replies = SyncUtils.loadGroupsByPage(SyncUtils.getFlickrApi(), group, topic, 1);
		assertEquals(2, replies.size());
		assertTrue(replies.get(1).message.toString().contains("Saw three today"));
	}
}
