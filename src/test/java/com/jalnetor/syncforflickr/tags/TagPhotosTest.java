package com.jalnetor.syncforflickr.tags;

import static org.junit.Assert.assertEquals;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.tags.activity.TagViewActivity;
import com.jalnetor.syncforflickr.tags.fragments.TagPhotosFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped tag (the viewer's tag chip calls TagViewActivity.launch) lists the photos that carry it; the photo grid's
 * rows are not bound here: its loaded items are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPhotosTest {
	private final AppRun app = new AppRun();

	@Before
	public void setUp() throws Exception {
		app.start();
		app.flickr.addTags(app.flickr.addPhoto(app.me, "Harbour", new byte[] { 1 }, true), "harbour night");
		app.flickr.addTags(app.flickr.addPhoto(app.friend, "Boats", new byte[] { 2 }, true), "harbour");
		app.flickr.addTags(app.flickr.addPhoto(app.me, "Garden", new byte[] { 3 }, true), "night");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aTagListsThePhotosCarryingIt() throws Exception {
		app.launch(null);
		TagViewActivity.launch(app.activity, "harbour");
		TagViewActivity screen = AppRun.next(app.activity, false);
		assertEquals("Tag: harbour", screen.getTitle());
		SourceGallery photos = ((TagPhotosFragment) screen.getSupportFragmentManager().getFragments().get(0)).getGallery();
		AppRun.await(() -> photos.getCurrentItems() != null && photos.getCurrentItems().size() == 2);
		List<String> titles = new ArrayList<String>();
		for (GalleryEntry photo : photos.getCurrentItems())
			titles.add(((Photo) photo).title);
		titles.sort(null);
		assertEquals("[Boats, Harbour]", titles.toString());
	}
}
