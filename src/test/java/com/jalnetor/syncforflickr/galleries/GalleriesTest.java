package com.jalnetor.syncforflickr.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filesviewer.FilesViewerActivity;
import com.jalnetor.syncforflickr.galleries.fragments.GalleryDetailFragment;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.controls.hlistview.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The Galleries page from the drawer: the account's galleries, one opened with its photos, and a new gallery made
 * for a photo from the viewer's info panel (Flickr's galleries take other people's photos).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
	private final AppRun app = new AppRun();
	private String photo;
	private ListView page;

	@Before
	public void setUp() throws Exception {
		app.start();
		photo = app.flickr.addPhoto(app.friend, "Harbour", new byte[] { 1, 2, 3 }, true);
		app.flickr.addGallery(app.me, "Harbours", "Boats and water", photo);
		app.flickr.addGallery(app.me, "Towers", null);
		app.flickr.addGallery(app.friend, "Not mine", null);
		app.launch(FragmentPage.galleries);
		page = (ListView) app.content().getView().findViewById(R.id.list_view);
		AppRun.await(() -> page.getCount() == 2);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void listsTheGalleriesAndOneOpensWithItsPhotos() throws Exception {
		assertEquals("[Harbours, Towers]", titles(page).toString());
		page.performItemClick(null, 0, 0);
		GalleryViewActivity screen = AppRun.next(app.activity, false);
		assertEquals("Harbours", screen.getTitle());
		SourceGallery photos = ((GalleryDetailFragment) screen.getSupportFragmentManager().getFragments().get(0)).getGallery();
		AppRun.await(() -> photos.getCurrentItems() != null && !photos.getCurrentItems().isEmpty());
		assertEquals("Harbour", ((Photo) photos.getCurrentItems().get(0)).title);
	}

	@Test
	public void editingTheOpenGalleryRetitlesItsScreen() throws Exception {
		page.performItemClick(null, 0, 0);
		GalleryViewActivity screen = AppRun.next(app.activity, true);
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_delete));
		AppRun.idle();
		Fragment edit = screen.getSupportFragmentManager().findFragmentByTag("GalleryEditDialog");
		((EditText) edit.getView().findViewById(R.id.first_edit_text)).setText("Ports");
		edit.getView().findViewById(R.id.ok_button).performClick();
		assertTrue(AppRun.await(() -> "Ports".equals(String.valueOf(screen.getTitle()))));
	}

	@Test
	public void aNewGalleryMadeForAPhotoIsListed() throws Exception {
		page.performItemClick(null, 0, 0);
		GalleryViewActivity screen = AppRun.next(app.activity, true);
		GalleryDetailFragment photos = (GalleryDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
		AppRun.await(() -> AppRun.tiles(photos).size() == 1);
		AppRun.tiles(photos).get(0).performClick();
		FilesViewerActivity viewer = AppRun.next(screen, true);
		// the info panel's galleries of the photo: its first tile adds the photo to a gallery
		((ViewGroup) viewer.findViewById(R.id.FilesViewerImageBottomBar_buttonsBar)).getChildAt(3).performClick();
		AppRun.await(() -> viewer.findViewById(R.id.sizeView) != null);
		AdapterView<?> galleries = (AdapterView<?>) ((ViewGroup) viewer.findViewById(R.id.sizeView)).getChildAt(1);
		AppRun.await(() -> galleries.isShown() && galleries.getChildCount() == 2);
		galleries.performItemClick(galleries.getChildAt(0), 0, 0);
		AppRun.idle();

		Fragment dialog = viewer.getSupportFragmentManager().findFragmentByTag("AddGalleryDialog");
		ListView picker = (ListView) dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view);
		AppRun.await(() -> picker.getCount() == 1);
		assertEquals("[Towers]", titles(picker).toString());
		dialog.getView().findViewById(R.id.add).performClick();
		AppRun.idle();
		Fragment edit = viewer.getSupportFragmentManager().findFragmentByTag("GalleryEditDialog");
		((EditText) edit.getView().findViewById(R.id.first_edit_text)).setText("Trips");
		((EditText) edit.getView().findViewById(R.id.second_edit_text)).setText("Places I went");
		edit.getView().findViewById(R.id.ok_button).performClick();
		AppRun.await(() -> picker.getCount() == 2);
		assertEquals("[Trips, Towers]", titles(picker).toString());
		picker.performItemClick(null, 0, 0);
		AppRun.await(() -> SyncUtils.loadGalleriesPage(SyncUtils.getFlickrApi(), photo, -1).size() == 2);

		app.content().onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
		AppRun.await(() -> page.getCount() == 3);
		Gallery2 trips = (Gallery2) page.getItemAtPosition(titles(page).indexOf("Trips"));
		assertEquals("Places I went", trips.description);
		assertEquals(1, trips.photoCount);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			titles.add(((Gallery2) list.getItemAtPosition(i)).title);
		return titles;
	}
}
