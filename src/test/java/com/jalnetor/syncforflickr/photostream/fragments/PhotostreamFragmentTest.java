package com.jalnetor.syncforflickr.photostream.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnetor.PickerLauncher;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.PhotostreamChooseActivity;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My photos, Interesting with its search, upload and the photo chooser, from the program's start on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotostreamFragmentTest {
	private final AppRun app = new AppRun();
	private String garden;

	@Before
	public void setUp() throws Exception {
		app.start();
		app.flickr.addPhoto(app.me, "Harbour at night", AppRun.jpeg(320, 200), true);
		garden = app.flickr.addPhoto(app.me, "Garden", AppRun.jpeg(200, 320), true);
	}

	@After
	public void tearDown() {
		AppPreferences settings = SyncUtils.getSyncSettings();
		settings.putInt(settings.itemsPerPage, 50);
		settings.commit();
		app.stop();
	}

	@Test
	public void myPhotosShowTheAccountsPhotosWithThumbnailsPageByPage() throws Exception {
		app.flickr.addPhoto(app.me, "Bridge", AppRun.jpeg(300, 300), true);
		AppPreferences settings = SyncUtils.getSyncSettings();
		settings.putInt(settings.itemsPerPage, 2);
		settings.commit();

		app.launch(FragmentPage.myPhotos);
		PhotostreamFragment page = openPhotosWithoutAlbum(app.content());
		// the server sends 2 a page: the third photo is the second page, loaded at the end of the grid
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 3));
		assertEquals(new HashSet<String>(Arrays.asList("Harbour at night", "Garden", "Bridge")), new HashSet<String>(titles(page)));
		assertTrue(AppRun.await(() -> picturesShown(page)));
	}

	@Test
	public void anAlbumTileShowsItsCover() throws Exception {
		app.flickr.addPhotoset(app.me, "Holiday", "", garden);
		app.launch(FragmentPage.myPhotos);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> titles(page).contains("Holiday") && AppRun.tiles(page).size() == 2));
		assertTrue(AppRun.await(() -> {
			Bitmap cover = thumbnail(AppRun.tiles(page).get(titles(page).indexOf("Holiday")));
			return cover != null && Color.red(cover.getPixel(2, 2)) >= 200;
		}));
	}

	@Test
	public void interestingShowsTheServersListAndSearchFindsPhotosByTitleOrTag() throws Exception {
		String boats = app.flickr.addPhoto(app.friend, "Boats", AppRun.jpeg(100, 80), true);
		app.flickr.addTags(boats, "harbour");
		app.flickr.addPhoto(app.friend, "Private", AppRun.jpeg(100, 80), false);
		app.launch(FragmentPage.interesting);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 3));
		assertEquals(new HashSet<String>(Arrays.asList("Harbour at night", "Garden", "Boats")), new HashSet<String>(titles(page)));
		assertTrue(AppRun.await(() -> picturesShown(page)));

		MenuItem search = actionBar(app.activity).findItem(R.id.action_search);
		search.expandActionView();
		SearchView field = (SearchView) search.getActionView();
		field.setQuery("harbour", true);
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2));
		assertEquals(new HashSet<String>(Arrays.asList("Harbour at night", "Boats")), new HashSet<String>(titles(page)));
		field.setQuery("zebra", true);
		assertTrue(AppRun.await(() -> titles(page).isEmpty() && AppRun.tiles(page).isEmpty()));
		// opened again, the page shows the thumbnails it has cached
		app.open(FragmentPage.myPhotos);
		app.open(FragmentPage.interesting);
		PhotostreamFragment again = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> AppRun.tiles(again).size() == 3 && picturesShown(again)));
	}

	@Test
	public void twoPickedImagesAreUploadedAndShown() throws Exception {
		app.launch(FragmentPage.myPhotos);
		PhotostreamFragment page = openPhotosWithoutAlbum(app.content());
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2));

		actionBar(app.activity).performIdentifierAction(R.id.uploadPhotosMenu, 0);
		IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		ClipData picked = ClipData.newRawUri(null, image("a.jpg"));
		picked.addItem(new ClipData.Item(image("b.jpg")));
		Intent result = new Intent();
		result.setClipData(picked);
		shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, result);

		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 4));
		for (GalleryEntry photo : page.getGallery().getCurrentItems())
			if (photo.getKey().endsWith(".jpg"))
				assertArrayEquals(Files.readAllBytes(new File(app.activity.getCacheDir(), photo.getKey()).toPath()),
						app.flickr.photoBytes(photo.getId()));
		assertTrue(titles(page).containsAll(Arrays.asList("a.jpg", "b.jpg")));
	}

	@Test
	public void aDeletedPhotoLeavesTheGridAndItsAlbumForTheServerTrash() throws Exception {
		String bridge = app.flickr.addPhoto(app.me, "Bridge", AppRun.jpeg(300, 300), true);
		app.flickr.addPhotoset(app.me, "Holiday", "", garden, bridge);
		app.launch(FragmentPage.myPhotos);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> titles(page).contains("Holiday")));
		AppRun.tiles(page).get(titles(page).indexOf("Holiday")).performClick();
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2 && titles(page).contains("Garden")));

		AppRun.tiles(page).get(titles(page).indexOf("Garden")).performLongClick();
		AppRun.idle();
		app.activity.getWindow().getDecorView().findViewById(R.id.deleteMenu).performClick();
		AppRun.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.await(() -> titles(page).equals(Collections.singletonList("Bridge"))));
		assertEquals(Collections.singletonList(bridge), albumPhotos("Holiday"));
		assertEquals(Collections.singletonList(garden), albumPhotos(TrashNames.getTrashTitle()));
	}

	@Test
	public void selectedPhotosAreCopiedIntoAPickedFolderAndTheToastCountsThem() throws Exception {
		app.launch(FragmentPage.myPhotos);
		PhotostreamFragment page = openPhotosWithoutAlbum(app.content());
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2));
		AppRun.tiles(page).get(0).performLongClick();
		AppRun.tiles(page).get(1).performClick();
		AppRun.idle();
		selectionMenu(app.activity).performIdentifierAction(R.id.refreshMenu, 0);
		AppRun.idle();

		IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
		File folder = new File(app.activity.getCacheDir(), "copies");
		assertTrue(folder.mkdir());
		shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(PickerLauncher.SELECTED_PATHS, new String[] { Uri.fromFile(folder).toString() }));
		assertTrue(AppRun.await(() -> "2 files copied".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(new HashSet<String>(Arrays.asList("Harbour at night.jpg", "Garden.jpg")), new HashSet<String>(Arrays.asList(folder.list())));
	}

	@Test
	public void chooserReturnsTheChosenPhotos() throws Exception {
		app.launch(null);
		PhotostreamChooseActivity.launch(app.activity, Collections.<GalleryEntry> emptyList(), R.string.group_photos);
		IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
		assertEquals(780, started.requestCode);
		PhotostreamChooseActivity chooser = Robolectric.buildActivity(PhotostreamChooseActivity.class, started.intent).setup().get();
		PhotostreamFragment page = openPhotosWithoutAlbum(chooser.getSupportFragmentManager().getFragments().get(0));
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2));

		View gardenTile = AppRun.tiles(page).get(titles(page).indexOf("Garden"));
		gardenTile.performLongClick();
		AppRun.idle();
		chooser.getWindow().getDecorView().findViewById(R.id.ignoreMenu).performClick();
		AppRun.idle();
		assertTrue(chooser.isFinishing());
		assertEquals(Collections.singleton(garden), PhotostreamChooseActivity.parseResult(started.requestCode,
				shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent()));
	}

	/** My photos open on the albums, led by the entry of the photos in no album: a tap opens it. */
	private static PhotostreamFragment openPhotosWithoutAlbum(Object fragment) throws Exception {
		PhotostreamFragment page = (PhotostreamFragment) fragment;
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 1));
		AppRun.tiles(page).get(0).performClick();
		return page;
	}

	/** Ids of the photos in the server's album of that title. */
	private static List<String> albumPhotos(String title) {
		List<String> ids = new ArrayList<String>();
		for (JSONObject set : SyncUtils.getFlickrApi().getAlbumList(null, -1))
			if (title.equals(set.optJSONObject("title").optString("_content")))
				for (JSONObject photo : SyncUtils.getFlickrApi().fetchAlbumPhotos(null, set.optString("id"), null, -1))
					ids.add(photo.optString("id"));
		return ids;
	}

	/** The menu of the selection's bar (its overflow holds what has no room). */
	private static Menu selectionMenu(Activity activity) {
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.action_context_bar);
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ActionMenuView)
				return ((ActionMenuView) bar.getChildAt(i)).getMenu();
		return null;
	}

	private static Menu actionBar(Activity activity) {
		return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
	}

	private Uri image(String name) throws IOException {
		File file = new File(app.activity.getCacheDir(), name);
		Files.write(file.toPath(), AppRun.jpeg(120, 90));
		return Uri.fromFile(file);
	}

	private static List<String> titles(PhotostreamFragment page) {
		List<String> titles = new ArrayList<String>();
		if (page.getGallery().getCurrentItems() != null)
			for (GalleryEntry entry : page.getGallery().getCurrentItems())
				titles.add(entry.getKey());
		return titles;
	}

	/** Every tile of the page shows its picture (the photos are red). */
	private static boolean picturesShown(PhotostreamFragment page) {
		for (View tile : AppRun.tiles(page))
			if (thumbnail(tile) == null || Color.red(thumbnail(tile).getPixel(2, 2)) < 200)
				return false;
		return true;
	}

	private static Bitmap thumbnail(View tile) {
		ImageView image = (ImageView) ((View) tile.getParent()).findViewById(R.id.image);
		Bitmap bitmap = image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
		return bitmap == Bitmaps.pictureIcon ? null : bitmap;
	}

}
