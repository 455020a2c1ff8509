package com.jalnetor.syncforflickr.tags;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.FilesViewerActivity;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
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
 * A tag tapped in the viewer's info panel lists the photos that carry it; the tag's photo grid is checked by the
 * items it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPhotosTest {
	private final AppRun app = new AppRun();

	@Before
	public void setUp() throws Exception {
		app.start();
		app.flickr.addTags(app.flickr.addPhoto(app.me, "Harbour", AppRun.jpeg(60, 40), true), "harbour night");
		app.flickr.addTags(app.flickr.addPhoto(app.friend, "Boats", AppRun.jpeg(60, 40), true), "harbour");
		app.flickr.addTags(app.flickr.addPhoto(app.me, "Garden", AppRun.jpeg(60, 40), true), "night");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aTagListsThePhotosCarryingIt() throws Exception {
		app.launch(FragmentPage.interesting);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		AppRun.await(() -> AppRun.tiles(page).size() == 3);
		AppRun.tiles(page).get(titles(page.getGallery()).indexOf("Garden")).performClick();
		FilesViewerActivity viewer = AppRun.next(app.activity, true);
		((ViewGroup) viewer.findViewById(R.id.FilesViewerImageBottomBar_buttonsBar)).getChildAt(3).performClick();
		AppRun.await(() -> chip(viewer.findViewById(R.id.fileTagsView), "night") != null);
		chip(viewer.findViewById(R.id.fileTagsView), "night").performClick();

		TagViewActivity screen = AppRun.next(viewer, false);
		assertEquals("Tag: night", screen.getTitle());
		SourceGallery photos = ((TagPhotosFragment) screen.getSupportFragmentManager().getFragments().get(0)).getGallery();
		AppRun.await(() -> photos.getCurrentItems() != null && photos.getCurrentItems().size() == 2);
		List<String> titles = titles(photos);
		titles.sort(null);
		assertEquals("[Garden, Harbour]", titles.toString());
	}

	private static List<String> titles(SourceGallery gallery) {
		List<String> titles = new ArrayList<String>();
		for (GalleryEntry photo : gallery.getCurrentItems())
			titles.add(((Photo) photo).title);
		return titles;
	}

	/** The tag's chip among the panel's tags. */
	private static View chip(View view, String tag) {
		if (view == null)
			return null;
		if (view instanceof TextView && view.isShown() && tag.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (chip(((ViewGroup) view).getChildAt(i), tag) != null)
					return chip(((ViewGroup) view).getChildAt(i), tag);
		return null;
	}
}
