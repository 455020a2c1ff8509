package com.jalnetor.syncforflickr.filesviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.filesviewer.model.ViewMode;
import com.jalnetor.syncforflickr.filesviewer.model2.ViewerParams;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.DataExchanger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.flickr.FlickrStandIn;

/** The viewer opens a photo of My photos from the Flickr stand-in and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class FilesViewerTest {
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
	public void opensAPhotoWithItsTitle() {
		QueryParams qp = new QueryParams("harbour");
		qp.userId = nsid;
		List<GalleryEntry> items = new ArrayList<GalleryEntry>(SyncUtils.loadPhotos(SyncUtils.createApi(), qp, 1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesViewerActivity.class);
		DataExchanger.getInstance().putInIntent(intent, new ViewerParams(items, 0, ViewMode.standart));
		FilesViewerActivity activity = Robolectric.buildActivity(FilesViewerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView title = (TextView) activity.findViewById(R.id.topBar).findViewById(R.id.title);
		assertEquals("Harbour at night", title.getText().toString());
	}
}
