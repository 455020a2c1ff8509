package com.jalnetor.syncforflickr.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.syncforflickr.SocialStandIn;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.galleries.paging.GalleryAdapter;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The galleries page's list (GalleryAdapter) and a new gallery that gets a photo, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
	private SocialStandIn standIn;
	private String photo;

	@Before
	public void setUp() throws Exception {
		standIn = new SocialStandIn().start();
		photo = standIn.flickr.addPhoto(standIn.me, "Harbour", new byte[] { 1, 2, 3 }, true);
		standIn.flickr.addGallery(standIn.me, "Harbours", "Boats and water", photo);
		standIn.flickr.addGallery(standIn.me, "Towers", null);
		standIn.flickr.addGallery(standIn.friend, "Not mine", null);
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	@Test
	public void galleriesPageListsTheSeededGalleries() throws Exception {
		GalleryAdapter page = new GalleryAdapter(standIn.me);
		Collection<Gallery2> galleries = page.loadItems(page.filter(null, null));
		List<String> titles = new ArrayList<String>();
		for (Gallery2 g : galleries)
			titles.add(g.title);
		assertEquals(2, titles.size());
		assertTrue(titles.toString(), titles.contains("Harbours") && titles.contains("Towers"));
		for (Gallery2 g : galleries)
			if (g.title.equals("Harbours")) {
				assertEquals("Boats and water", g.description);
				assertEquals(1, g.photoCount);
			}
	}

	@Test
	public void aPhotoIsAddedToANewGallery() {
		Profile profile = new Profile();
		profile.id = "Trips";
		profile.name = "Places I went";
		FlickrApi api = SyncUtils.getFlickrApi();
		Gallery2 created = SyncUtils.loadGalleryFor(api, profile);
		assertEquals("Trips", created.title);
		assertTrue(api.addFileToGallery(created.getId(), photo, null));

		List<Gallery2> withPhoto = SyncUtils.loadGalleriesPage(api, photo, -1);
		List<String> ids = new ArrayList<String>();
		for (Gallery2 g : withPhoto)
			ids.add(g.getId());
		assertTrue(ids.contains(created.getId()));
		assertEquals(3, SyncUtils.loadGalleries(api, standIn.me, 1).size());
	}
}
