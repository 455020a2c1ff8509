package com.jalnetor.syncforflickr.filesviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.filebrowser.FileBrowserActivity;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.filesviewer.fragment.EditDetailsDialog;
import com.jalnetor.syncforflickr.filesviewer.fragment.FilesViewerFragment;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.tags.fragments.TagListFragment;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The viewer on a photo of My photos, from the program's start on the Flickr stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FilesViewerTest {
	private final AppRun app = new AppRun();
	private String harbour;
	private String garden;

	@Before
	public void setUp() throws Exception {
		app.start();
		garden = app.flickr.addPhoto(app.me, "Garden", AppRun.jpeg(200, 320), true);
		harbour = app.flickr.addPhoto(app.me, "Harbour at night", AppRun.jpeg(320, 200), true);
		app.flickr.setCamera(harbour, "Canon EOS 5D");
		app.flickr.setExif(harbour, "ExposureTime", "1/60");
		app.flickr.addTags(harbour, "sea night");
		app.flickr.addPhotoset(app.me, "Coast", "", harbour, garden);
		app.flickr.addPhoto(app.me, "Street", AppRun.jpeg(100, 80), true);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void viewerShowsAPhotoWithItsPanels() throws Exception {
		final FilesViewerActivity viewer = openViewer();
		final TextView title = (TextView) viewer.findViewById(R.id.topBar).findViewById(R.id.title);
		assertEquals("Harbour at night", title.getText().toString());
		assertTrue(AppRun.await(() -> photoShown(viewer, harbour)));

		// Swipe to the next photo and back.
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
		swipe(pager, 1);
		assertEquals("Garden", title.getText().toString());
		swipe(pager, 0);
		assertEquals("Harbour at night", title.getText().toString());

		// The info panel: EXIF and albums.
		final ViewGroup buttons = (ViewGroup) viewer.findViewById(R.id.FilesViewerImageBottomBar_buttonsBar);
		buttons.getChildAt(3).performClick();
		final View panel = viewer.findViewById(R.id.FilesViewerImageBottomBar_fragmentHolder);
		assertTrue(AppRun.await(() -> AppRun.texts(panel).containsAll(Arrays.asList("Canon EOS 5D", "1/60", "Coast"))));

		// The photo's album from the info panel lists the album's photos.
		ViewGroup albums = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.locationView)).getChildAt(1);
		((com.jalnetor.yura.controls.hlistview.AdapterView<?>) albums).performItemClick(albums.getChildAt(0), 0, 0);
		Intent album = shadowOf(viewer).getNextStartedActivity();
		ContextsOfPhotoViewerActivity screen = Robolectric.buildActivity(ContextsOfPhotoViewerActivity.class, album).setup().get();
		final SourceGallery photos = ((PhotostreamFragment) screen.getSupportFragmentManager().getFragments().get(0)).getGallery();
		assertTrue(AppRun.await(() -> photos.getCurrentItems() != null && titles(photos.getCurrentItems()).equals("Harbour at night, Garden")));

		// Comments: one sent shows in the list and reaches the server.
		buttons.getChildAt(2).performClick();
		assertTrue(AppRun.await(() -> panel.findViewById(R.id.message) != null && panel.findViewById(R.id.message).isShown()));
		((TextView) panel.findViewById(R.id.message)).setText("Lovely light");
		panel.findViewById(R.id.send).performClick();
		assertTrue(AppRun.await(() -> AppRun.texts(panel).contains("Lovely light")
				&& SyncUtils.createApi().getComments(harbour).toString().contains("Lovely light")));

		// Tags: the info panel's tag list adds one and removes one on the server.
		View tags = openTags(viewer);
		((TextView) tags.findViewById(R.id.edit)).setText("harbour");
		tags.findViewById(R.id.add_button).performClick();
		assertTrue(AppRun.await(() -> tagsOnServer().contains("harbour")));
		View sea = row((ViewGroup) tags.findViewById(R.id.list_view), "sea");
		sea.findViewById(R.id.remove_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertTrue(AppRun.await(() -> !tagsOnServer().contains("\"sea\"")));
		((DialogFragment) shown(viewer, TagListFragment.class)).dismiss();
		buttons.getChildAt(3).performClick();

		// A new title through the top bar's menu item "Edit details".
		View details = openDetails(viewer);
		((TextView) details.findViewById(R.id.first_edit_text)).setText("Harbour at dawn");
		details.findViewById(R.id.ok_button).performClick();
		assertTrue(AppRun.await(() -> SyncUtils.createApi().getPhotoInfo(harbour).toString().contains("Harbour at dawn")
				&& "Harbour at dawn".equals(title.getText().toString())));
		// It stays after a swipe away and back.
		swipe(pager, 1);
		swipe(pager, 0);
		assertEquals("Harbour at dawn", title.getText().toString());
	}

	@Test
	public void aRepeatedTagAndEmptyDetailsAreRefused() throws Exception {
		FilesViewerActivity viewer = openViewer();
		View tags = openTags(viewer);
		((TextView) tags.findViewById(R.id.edit)).setText("night");
		tags.findViewById(R.id.add_button).performClick();
		AppRun.idle();
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Tag already exists: night"));
		assertTrue(tags.findViewById(R.id.add_button).isShown());
		// "sea", removed on the server meanwhile: its removal fails with Flickr's error, and the list stays
		FlickrApi other = SyncUtils.createApi();
		other.removeTags(CoreUtils.asListCopy(TagUtils.findTagIn(SyncUtils.loadTags(other, harbour), "sea")));
		row((ViewGroup) tags.findViewById(R.id.list_view), "sea").findViewById(R.id.remove_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertTrue(AppRun.await(() -> shadowOf(viewer).peekNextStartedActivity() != null));
		assertTrue(shadowOf(viewer).getNextStartedActivity().getStringExtra("Error").contains("Message: Tag not found"));
		assertTrue(tags.findViewById(R.id.add_button).isShown());
		((DialogFragment) shown(viewer, TagListFragment.class)).dismiss();
		((ViewGroup) viewer.findViewById(R.id.FilesViewerImageBottomBar_buttonsBar)).getChildAt(3).performClick();

		View details = openDetails(viewer);
		((TextView) details.findViewById(R.id.first_edit_text)).setText("");
		details.findViewById(R.id.ok_button).performClick();
		AppRun.idle();
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Enter a title or a description."));
		assertTrue(SyncUtils.createApi().getPhotoInfo(harbour).toString().contains("Harbour at night"));
	}

	@Test
	public void aTurnOfTheScreenWithTheTagListOpenClosesTheList() throws Exception {
		FilesViewerActivity viewer = openViewer();
		openTags(viewer);
		viewer.recreate();
		AppRun.idle();
		assertNull(shown((FilesViewerActivity) YActivity.currentActivity, TagListFragment.class));
	}

	@Test
	public void refreshLoadsThePhotoAgainAndDownloadSavesItInAPickedFolder() throws Exception {
		final FilesViewerActivity viewer = openViewer();
		assertTrue(AppRun.await(() -> photoShown(viewer, harbour)));
		// the refresh icon and the menu's "Refresh" replace a stale copy of the photo in the cache from Flickr
		final File cached = new File(SyncUtils.getStorage().getCacheDir(), harbour);
		final byte[] stale = AppRun.jpeg(40, 25);
		Files.write(cached.toPath(), stale);
		viewer.findViewById(R.id.topBar).findViewById(R.id.refresh).performClick();
		assertTrue(AppRun.await(() -> cached.length() > stale.length && photoShown(viewer, harbour)));
		Files.write(cached.toPath(), stale);
		tapMenu(viewer, "Refresh");
		assertTrue(AppRun.await(() -> cached.length() > stale.length && photoShown(viewer, harbour)));

		// "Save to the device" picks a folder in the file browser; the photo is downloaded into it
		tapMenu(viewer, "Save to the device");
		IntentForResult picker = shadowOf(viewer).getNextStartedActivityForResult();
		FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, picker.intent).setup().get();
		shadowOf(browser).clickMenuItem(com.jalnetor.R.id.fbrowse_action_done);
		shadowOf(viewer).receiveResult(picker.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
		final File saved = new File(Environment.getExternalStorageDirectory(), "Harbour at night.jpg");
		assertTrue(AppRun.await(() -> saved.exists() && "1 files copied".equals(ShadowToast.getTextOfLatestToast())));
		assertArrayEquals(app.flickr.photoBytes(harbour), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void aVideoOfTheAccountOpensInTheViewer() throws Exception {
		final String clip = app.flickr.addPhoto(app.me, "clip.mp4", mp4(320, 180), true);
		final FilesViewerActivity viewer = openViewer(0, "clip.mp4");
		assertTrue(AppRun.await(() -> page(viewer, clip) != null && page(viewer, clip).findViewById(R.id.videoView).isShown()));
	}

	/** My photos from the drawer, then the grid's taps on the album "Coast" and on its first photo. */
	private FilesViewerActivity openViewer() throws Exception {
		return openViewer(1, "Harbour at night");
	}

	/** My photos from the drawer, then the grid's taps on an album (0: the photos in no album) and on a photo. */
	private FilesViewerActivity openViewer(int album, final String title) throws Exception {
		app.launch(FragmentPage.myPhotos);
		final PhotostreamFragment page = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 2));
		AppRun.tiles(page).get(album).performClick();
		assertTrue(AppRun.await(() -> page.getGallery().getCurrentItems().get(0) instanceof Photo && AppRun.tiles(page).size() == 2));
		List<GalleryEntry> photos = page.getGallery().getCurrentItems();
		for (int i = 0; i < photos.size(); i++)
			if (title.equals(((Photo) photos.get(i)).title))
				AppRun.tiles(page).get(i).performClick();
		Intent started = shadowOf(app.activity).getNextStartedActivity();
		FilesViewerActivity viewer = Robolectric.buildActivity(FilesViewerActivity.class, started).setup().get();
		AppRun.idle();
		return viewer;
	}

	/** A video file as far as its frame size goes: an MP4 track header (tkhd, version 0). */
	private static byte[] mp4(int width, int height) {
		ByteBuffer box = ByteBuffer.allocate(92).putInt(92).put("tkhd".getBytes(StandardCharsets.US_ASCII));
		return box.putInt(84, width << 16).putInt(88, height << 16).array();
	}

	/** The tag list from the info panel's tags. */
	private static View openTags(FilesViewerActivity viewer) throws Exception {
		((ViewGroup) viewer.findViewById(R.id.FilesViewerImageBottomBar_buttonsBar)).getChildAt(3).performClick();
		final View panel = viewer.findViewById(R.id.FilesViewerImageBottomBar_fragmentHolder);
		assertTrue(AppRun.await(() -> AppRun.texts(panel).contains("night")));
		panel.findViewById(R.id.fileTagsView).findViewById(R.id.edit).performClick();
		AppRun.idle();
		return shown(viewer, TagListFragment.class).getView();
	}

	/** The details dialog from the top bar's menu, once it shows the photo's title. */
	private static View openDetails(FilesViewerActivity viewer) throws Exception {
		tapMenu(viewer, "Edit details");
		View details = shown(viewer, EditDetailsDialog.class).getView();
		final TextView title = (TextView) details.findViewById(R.id.first_edit_text);
		assertTrue(AppRun.await(() -> "Harbour at night".equals(title.getText().toString())));
		return details;
	}

	/** Taps the item of the top bar's menu. */
	private static void tapMenu(FilesViewerActivity viewer, String text) {
		viewer.findViewById(R.id.overflow_menu).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (AppRun.texts(menu.getAdapter().getView(i, null, menu)).contains(text))
				menu.performItemClick(null, i, 0);
		AppRun.idle();
	}

	private static String titles(List<GalleryEntry> items) {
		StringBuilder s = new StringBuilder();
		for (GalleryEntry one : items)
			s.append(s.length() == 0 ? "" : ", ").append(one instanceof Photo ? ((Photo) one).title : one.toString());
		return s.toString();
	}

	private String tagsOnServer() {
		return SyncUtils.createApi().getPhotoInfo(harbour).optJSONObject("photo").optJSONObject("tags").toString();
	}

	private static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppRun.texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		return null;
	}

	/** The viewer's page of the photo shows its bitmap, loaded from the server. */
	private static boolean photoShown(FilesViewerActivity viewer, String photoId) {
		View page = page(viewer, photoId);
		ImageView image = page == null ? null : (ImageView) page.findViewById(R.id.photoImage);
		return image != null && image.isShown() && image.getDrawable() != null;
	}

	/** The viewer's page of the photo. */
	private static View page(FilesViewerActivity viewer, String photoId) {
		for (Fragment one : viewer.getSupportFragmentManager().getFragments())
			if (one instanceof FilesViewerFragment && photoId.equals(one.getArguments().getString("FID")))
				return one.getView();
		return null;
	}

	private static Fragment shown(FilesViewerActivity viewer, Class<?> type) {
		for (Fragment one : viewer.getSupportFragmentManager().getFragments())
			if (type.isInstance(one))
				return one;
		return null;
	}

	/** Turns the pager to a page as a swipe does, running its frames until the page settles. */
	private static void swipe(ViewPager pager, int page) {
		pager.setCurrentItem(page);
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}
}
