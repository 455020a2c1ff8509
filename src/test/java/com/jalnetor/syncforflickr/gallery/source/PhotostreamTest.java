package com.jalnetor.syncforflickr.gallery.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.photostream.data.loaders.PhotostreamLoader;
import com.jalnetor.syncforflickr.photostream.upload.PhotoUploader;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.flickr.FlickrStandIn;

/** My photos (PhotostreamLoader), search and upload (PhotoUploader) against the Flickr stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotostreamTest {
	private FlickrStandIn flickr;
	private String nsid;
	private String baseUrl;

	@Before
	public void setUp() throws Exception {
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		nsid = flickr.addUser("ann", "Ann Example");
		flickr.addPhoto(nsid, "Harbour at night", new byte[] { 1 }, true);
		flickr.addPhoto(nsid, "Garden", new byte[] { 2 }, true);
		FlickrUser user = new FlickrUser();
		user.oauthToken = flickr.issueToken(nsid);
		user.oauthTokenSecret = "secret";
		user.nsid = nsid;
		FlickrRequest.setAccessToken(user);
		AppServices.setFactory(new PhotostreamAppFactory());
	}

	@After
	public void tearDown() {
		FlickrRequest.setAccessToken(null);
		FlickrHosts.baseUrl = baseUrl;
		flickr.stop();
	}

	@Test
	public void myPhotosListTheAccountsPhotos() {
		List<GalleryEntry> items = new PhotostreamLoader(nsid, null).loadItems(SourceType.photostream);
		assertEquals(2, items.size());
	}

	@Test
	public void searchFindsAPhotoByAWord() {
		QueryParams qp = new QueryParams("harbour");
		qp.userId = nsid;
		List<Photo> found = SyncUtils.loadPhotos(SyncUtils.createApi(), qp, 1);
		assertEquals(1, found.size());
		assertEquals("Harbour at night", found.get(0).title);
		assertTrue(SyncUtils.loadPhotos(SyncUtils.createApi(), new QueryParams("zebra"), 1).isEmpty());
	}

	@Test
	public void uploadReachesTheServer() throws Exception {
		File file = File.createTempFile("picked", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		List<Uri> uris = new ArrayList<Uri>();
		uris.add(Uri.fromFile(file));
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		int before = new PhotostreamLoader(nsid, null).loadItems(SourceType.photostream).size();
		new PhotoUploader().upload(activity, uris, null, () -> { }, ImportSource.file);
		for (int i = 0; i < 100 && new PhotostreamLoader(nsid, null).loadItems(SourceType.photostream).size() == before; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(before + 1, new PhotostreamLoader(nsid, null).loadItems(SourceType.photostream).size());
	}
}
