package com.jalnetor.syncforflickr.commons.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.extractors.ApiKeys;

import standin.flickr.FlickrStandIn;

/** The app's Flickr client against the stand-in server: the state each call leaves is what the next one reads. */
@RunWith(RobolectricTestRunner.class)
public class FlickrStandInServiceTest {
	private FlickrStandIn flickr;
	private String baseUrl;
	private String nsid;

	@Before
	public void setUp() throws Exception {
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		nsid = flickr.addUser("ann", "Ann Example");
		FlickrUser user = new FlickrUser();
		user.oauthToken = flickr.issueToken(nsid);
		user.oauthTokenSecret = "secret";
		FlickrRequest.setAccessToken(user);
	}

	@After
	public void tearDown() {
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		FlickrRequest.setAccessToken(null);
	}

	@Test
	public void uploadAlbumListAndDelete() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		FlickrService api = new FlickrService();

		String photoId = api.uploadFile(Privacy.familyOnly, file);
		assertNotNull(photoId);
		String albumId = api.createAlbum("Trip", photoId, "");
		assertNotNull(albumId);

		List<JSONObject> albums = api.getAlbumList(nsid, 1);
		assertEquals(1, albums.size());
		assertEquals(albumId, albums.get(0).optString("id"));
		List<JSONObject> photos = api.fetchAlbumPhotos(nsid, albumId, null, 1);
		assertEquals(photoId, photos.get(0).optString("id"));

		assertTrue(api.deletePhoto(photoId));
		assertFalse(flickr.hasPhoto(photoId));
		file.delete();
	}

	@Test
	public void aMissingParameterGetsFlickrsError() {
		FlickrService api = new FlickrService();
		assertFalse(api.deletePhoto(null));
		assertEquals("1", api.getError().code);
	}
}
