package com.jalnetor.syncforflickr.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.Preference;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.PickerLauncher;
import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.album.action.AlbumSyncer;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.dialogs.PhotoEditFragment;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.listing.SyncListFragment;
import com.jalnetor.syncforflickr.photostream.fragments.TrashFragment;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.queue.TaskUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Folder-to-album sync against the Flickr stand-in: one round from the engine, and rounds run by the sync thread
 * from the program's start (the main menu's refresh), with the local trash page and the status log page, and the
 * Folders page: mappings added through its dialog, its rows' icons and the dialog of a row's issue.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderSyncTest {
	private AppRun app;
	private File folder;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
		// A new install: the trial starts now.
		PurchaseHelper.extendTrial();
		// A new process: the status log is empty, settings and the trash manager are read anew.
		AppState.uploadQueue.clear();
		for (String cache : new String[] { "syncSettings", "trashManager" }) {
			Field field = SyncUtils.class.getDeclaredField(cache);
			field.setAccessible(true);
			field.set(null, null);
		}

		// The phone is on Wi-Fi: the default sync mode syncs on Wi-Fi only.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		folder = new File(System.getProperty("java.io.tmpdir"), "sync-" + System.nanoTime());
		folder.mkdirs();
		write("IMG_1.jpg", jpeg(Color.RED));
		write("IMG_2.jpg", jpeg(Color.GREEN));
	}

	@After
	public void tearDown() throws Exception {
		// the sync thread's round, the folder watchers and the syncs they queued write to the databases: they end
		// before those close
		ContextHolder.getService(AlbumSyncerPool.class).stopAll();
		if (AppState.syncSettings != null) {
			AppState.syncSettings.stop();
			Field thread = SyncController.class.getDeclaredField("syncThread");
			thread.setAccessible(true);
			if (thread.get(AppState.syncSettings) != null)
				((Thread) thread.get(AppState.syncSettings)).join(10000);
		}
		AppRun.await(() -> TaskUtils.getQueue().isIdle());
		app.stop();
		SyncDatabases.close();
	}

	private void write(String name, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		out.write(data);
		out.close();
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static byte[] jpeg(Color color) throws Exception {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 8, 8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	private Album map(String title) {
		Album album = new Album(folder);
		album.title = title;
		album.save();
		AppState.selectedIds.add(album.rowId);
		return album;
	}

	private boolean syncRound() throws Throwable {
		// SyncRunnable checks the licence before each scheduled round.
		assertTrue(PurchaseHelper.checkLicense());
		return new AlbumSyncer(SyncReason.schedule).syncAllAlbums();
	}

	private JSONObject set(String title) {
		List<JSONObject> sets = SyncUtils.getFlickrApi().getAlbumList(null, -1);
		for (JSONObject set : sets)
			if (title.equals(set.optJSONObject("title").optString("_content")))
				return set;
		return null;
	}

	// --- the program's start: MainActivity, and the sync thread as the sign-in starts it

	private void launch() throws Exception {
		app.launch(FragmentPage.folderMapping);
		// As DefaultOAuthCallbackTask after the sign-in: the sync thread starts and schedules its next alarm.
		awaitRound(() -> AppState.syncSettings.start(true));
	}

	/** Taps "refresh" in the main menu and waits for the round it wakes to end. */
	private void refresh() throws Exception {
		awaitRound(() -> tapMenu(R.id.menu_refresh));
	}

	/** Taps an item of the options menu. */
	private void tapMenu(int id) {
		MenuItem item = shadowOf(app.activity).getOptionsMenu().findItem(id);
		assertTrue(app.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
		AppRun.idle();
	}

	/** The sync loop schedules its next alarm when it waits again. */
	private static void awaitRound(Runnable action) throws Exception {
		long alarm = SyncUtils.getSyncSettings().getNextSyncTaskTime();
		action.run();
		assertTrue(AppRun.await(() -> SyncUtils.getSyncSettings().getNextSyncTaskTime() != alarm)
				|| AppRun.await(() -> SyncUtils.getSyncSettings().getNextSyncTaskTime() != alarm));
	}

	private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps an item of the selection's action bar. */
	private void tapActionItem(int id) {
		ActionMenuView bar = find(app.activity.getWindow().getDecorView(), ActionMenuView.class,
				v -> v.getMenu().findItem(id) != null);
		MenuBuilder menu = (MenuBuilder) bar.getMenu();
		assertTrue(menu.performItemAction(menu.findItem(id), 0));
		AppRun.idle();
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
	}

	@Test
	public void newAlbumGetsTheFolderPhotos() throws Throwable {
		map("Holidays");
		assertTrue(syncRound());
		JSONObject set = set("Holidays");
		assertNotNull(set);
		assertEquals(2, set.getInt("photos"));
		assertEquals(2, SyncDatabases.getLocalFileTable().findAll().size());
	}

	@Test
	public void photosDeletedLocallyGoToTheTrashAlbumWhosePageRestoresOrDeletesThem() throws Throwable {
		write("IMG_3.jpg", jpeg(Color.BLUE));
		map("Holidays");
		syncRound();
		assertTrue(new File(folder, "IMG_1.jpg").delete());
		assertTrue(new File(folder, "IMG_2.jpg").delete());
		syncRound();
		assertEquals(1, set("Holidays").getInt("photos"));
		JSONObject trash = set(TrashNames.getTrashTitle());
		assertNotNull(trash);
		assertEquals(2, trash.getInt("photos"));

		// The server trash page lists both: "restore" puts one back in its album, "delete permanently" removes the other.
		app.launch(FragmentPage.localTrash);
		tapMenu(R.id.menu_trash_switch);
		assertEquals(FragmentPage.serverTrash, AppState.mappingType);
		TrashFragment page = (TrashFragment) app.content();
		assertTrue(AppRun.await(() -> page.loader.getCurrentItems().size() == 2));
		String img1 = trashAction(page, "IMG_1.jpg", R.id.restoreMenu);
		assertEquals("Restored: 1", ShadowToast.getTextOfLatestToast());
		String img2 = trashAction(page, "IMG_2.jpg", R.id.deleteMenu);
		assertEquals("Deleted: 1", ShadowToast.getTextOfLatestToast());
		assertEquals(2, set("Holidays").getInt("photos"));
		assertTrue(SyncUtils.getFlickrApi().fetchAlbumPhotos(null, set("Holidays").getString("id"), null, -1).toString().contains(img1));
		assertNull(SyncUtils.fetchPhoto(img2));
	}

	/** Long-presses the trashed photo of that name, taps the menu item and confirms; its id. */
	private String trashAction(TrashFragment page, String name, int item) throws Exception {
		GalleryEntry photo = null;
		for (GalleryEntry entry : page.loader.getCurrentItems())
			if (name.equals(entry.getKey()))
				photo = entry;
		String label = photo.getLabel();
		int left = page.loader.getCurrentItems().size() - 1;
		assertTrue(find(page.getView(), View.class, v -> label.equals(v.getTag())).performLongClick());
		AppRun.idle();
		tapActionItem(item);
		confirm();
		assertTrue(AppRun.await(() -> page.loader.getCurrentItems().size() == left));
		return photo.getId();
	}

	@Test
	public void anAlbumWhoseFolderIsGoneFailsAloneAndTheNextOneSyncs() throws Throwable {
		Album gone = new Album(new File(folder, "gone"));
		gone.title = "Gone";
		gone.save();
		AppState.selectedIds.add(gone.rowId);
		map("Holidays");
		assertFalse(syncRound());
		assertEquals(2, set("Holidays").getInt("photos"));
	}

	@Test
	public void removedMappingStopsSyncing() throws Throwable {
		Album album = map("Holidays");
		syncRound();
		album.delete();
		AppState.selectedIds.remove(album.rowId);
		write("IMG_3.jpg", jpeg(Color.BLUE));
		syncRound();
		assertEquals(2, set("Holidays").getInt("photos"));
		List<PhotoSet> left = SyncDatabases.getAlbumTable().findAll();
		assertFalse(left.contains(album));
	}

	@Test
	public void serverChangesComeDownAndTheTrashPageRestoresARemovedFile() throws Exception {
		map("Holidays");
		launch();
		refresh();
		String setId = set("Holidays").getString("id");
		assertEquals(2, set("Holidays").getInt("photos"));

		// On the server (as on the website): a photo added to the album, another taken out of it.
		String beach = app.flickr.addPhoto(app.me, "Beach", jpeg(Color.YELLOW), false);
		assertTrue(SyncUtils.getFlickrApi().addPhotoToAlbum(setId, beach));
		String img1 = null;
		for (PhotoEntity file : SyncDatabases.getLocalFileTable().findAll())
			if (file.localFile.getName().equals("IMG_1.jpg"))
				img1 = file.serverFid;
		assertTrue(SyncUtils.getFlickrApi().removePhotoFromAlbum(setId, img1));
		refresh();
		assertTrue(new File(folder, "Beach.jpg").isFile());
		assertFalse(new File(folder, "IMG_1.jpg").exists());

		// The local trash page lists the removed file; selecting it and "restore" bring it back.
		app.open(FragmentPage.localTrash);
		TrashFragment trash = (TrashFragment) app.content();
		assertTrue(AppRun.await(() -> trash.loader.getCurrentItems().size() == 1));
		TrashedPhoto trashed = (TrashedPhoto) trash.loader.getCurrentItems().get(0);
		assertEquals("IMG_1.jpg", trashed.originalName);
		String label = trashed.getLabel();
		View thumb = find(trash.getView(), View.class, v -> label.equals(v.getTag()));
		assertTrue(thumb.performLongClick());
		AppRun.idle();
		tapActionItem(R.id.restoreMenu);
		awaitRound(FolderSyncTest::confirm);
		assertTrue(new File(folder, "IMG_1.jpg").isFile());
		assertTrue(SyncUtils.getAlbumStore().getTrashedEntries().isEmpty());
	}

	@Test
	public void cancelledFolderPickLeavesTheMappingDialogAsItWas() throws Exception {
		app.launch(FragmentPage.folderMapping);
		tapMenu(R.id.addCollection);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.second).performClick();
		AppRun.idle();
		// The file browser is left with Back: no folder comes back.
		Intent picker = shadowOf(app.activity).getNextStartedActivityForResult().intent;
		shadowOf(app.activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		AppRun.idle();
		assertTrue(dialog.isShowing());
		assertEquals("", ((EditText) dialog.findViewById(R.id.description)).getText().toString());
	}

	@Test
	public void statusLogListsTheRoundWithARefusedUploadAndExportsIt() throws Exception {
		// Flickr takes photos and videos only.
		write("notes.txt", "shopping list".getBytes("UTF-8"));
		map("Holidays");
		launch();
		refresh();
		assertEquals(2, set("Holidays").getInt("photos"));

		app.open(FragmentPage.statusLog);
		SyncListFragment log = (SyncListFragment) app.content();
		ListView list = find(log.getView(), ListView.class, v -> true);
		BackgroundTask refused = null, round = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			BackgroundTask entry = (BackgroundTask) list.getAdapter().getItem(i);
			if (entry.label.contains("notes.txt"))
				refused = entry;
			else if (entry.label.contains("Holidays"))
				round = entry;
		}
		// The refused file, with the server's answer; the album's round, which had an error.
		assertNotNull(refused);
		assertEquals(LogLevel.ERROR, refused.status);
		assertTrue(refused.label, refused.label.contains("Filetype was not recognised"));
		assertNotNull(round);
		assertEquals(LogLevel.ERROR, round.status);
		assertTrue(round.label, round.label.contains("\nfiles: 2 uploaded.\n"));

		// Export: the menu item picks a folder in the file browser; the log is written there.
		File dir = Files.createTempDirectory("log").toFile();
		tapMenu(R.id.action_import);
		Intent picker = shadowOf(app.activity).getNextStartedActivityForResult().intent;
		shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(PickerLauncher.SELECTED_PATHS, new String[] { Uri.fromFile(dir).toString() }));
		assertTrue(AppRun.await(() -> dir.list().length == 1 && read(dir.listFiles()[0]).contains("notes.txt")));
		assertTrue(read(dir.listFiles()[0]).contains("[ERROR]"));
	}

	// --- the Folders page: mappings added through the dialog, the row icons and the issue dialog

	/** Adds a mapping as the user does: "+", the folder from the browser, the album from the picker, OK. */
	private void addMapping(File dir, Consumer<Dialog> chooseAlbum) throws Exception {
		tapMenu(R.id.addCollection);
		Dialog mapping = ((PhotoEditFragment) app.activity.getSupportFragmentManager()
				.findFragmentByTag("PhotoEditFragment")).getDialog();
		mapping.findViewById(R.id.second).performClick();
		Intent browser = shadowOf(app.activity).getNextStartedActivityForResult().intent;
		shadowOf(app.activity).receiveResult(browser, Activity.RESULT_OK,
				new Intent().putExtra(PickerLauncher.SELECTED_PATHS, new String[] { Uri.fromFile(dir).toString() }));
		AppRun.idle();
		mapping.findViewById(R.id.first).performClick();
		AppRun.idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		// the picker loads the account's albums from Flickr
		assertTrue(AppRun.await(() -> row(picker, "Trips") >= 0));
		chooseAlbum.accept(picker);
		assertFalse(picker.isShowing());
		mapping.findViewById(R.id.positiveButton).performClick();
		AppRun.idle();
		assertFalse(mapping.isShowing());
	}

	/** The row of the picker's list that names the album; -1 if none. */
	private static int row(Dialog picker, String album) {
		ListView list = (ListView) picker.findViewById(R.id.list_view);
		for (int i = 0; i < list.getCount(); i++)
			if (album.equals(((CollectionNode) list.getItemAtPosition(i)).name))
				return i;
		return -1;
	}

	private static void tapRow(Dialog picker, String album) {
		int row = row(picker, album);
		ListView list = (ListView) picker.findViewById(R.id.list_view);
		assertTrue(list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row));
		AppRun.idle();
	}

	/** The texts shown on the page. */
	private List<String> shownTexts() {
		return AppRun.texts(app.content().getView());
	}

	@Test
	public void mappingsAddedThroughTheDialogSyncToANewAndAnExistingAlbum() throws Exception {
		String beach = app.flickr.addPhoto(app.me, "Beach", jpeg(Color.YELLOW), false);
		app.flickr.addPhotoset(app.me, "Trips", "", beach);
		File trips = new File(folder.getParentFile(), "trips-" + System.nanoTime());
		assertTrue(trips.mkdirs());
		launch();
		// the empty page says so
		String none = app.activity.getString(R.string.list), hint = app.activity.getString(R.string.empty_photo_list);
		assertEquals(Arrays.asList(hint, none), shownTexts());

		// a new album by name, then an album already on Flickr
		addMapping(folder, picker -> {
			picker.findViewById(R.id.primaryView).performClick();
			Dialog name = ShadowDialog.getLatestDialog();
			((EditText) name.findViewById(R.id.input)).setText("Holidays");
			name.findViewById(R.id.positiveButton).performClick();
			AppRun.idle();
			tapRow(picker, "Holidays");
		});
		addMapping(trips, picker -> tapRow(picker, "Trips"));
		List<String> texts = shownTexts();
		assertFalse(texts.contains(none) || texts.contains(hint));
		assertTrue(texts.contains("Holidays"));
		assertTrue(texts.contains("Trips"));
		assertEquals(2, Collections.frequency(texts, app.activity.getString(R.string.photo_not_uploaded)));

		refresh();
		assertEquals(2, set("Holidays").getInt("photos"));
		assertTrue(new File(trips, "Beach.jpg").isFile());
		// each row tells when it was synced
		assertFalse(shownTexts().contains(app.activity.getString(R.string.photo_not_uploaded)));

		// "Upload new files immediately" switched on in Settings: the new mappings' folders are watched, and a
		// photo deleted from one leaves its album without a refresh
		app.open(FragmentPage.settings);
		ListView settings = find(app.content().getView(), ListView.class, v -> true);
		for (int i = 0; i < settings.getCount(); i++)
			if ("sync_upload_immediately".equals(((Preference) settings.getItemAtPosition(i)).getKey()))
				settings.performItemClick(null, i, i);
		assertTrue(SyncUtils.getSyncSettings().isSyncUploadImmediately());
		assertTrue(new File(folder, "IMG_1.jpg").delete());
		assertTrue(AppRun.await(() -> set("Holidays").getInt("photos") == 1));
	}

	/** The Folders page's row of that mapping, as laid out on screen. */
	private View pageRow(String title) {
		ListView list = find(app.content().getView(), ListView.class, v -> true);
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppRun.texts(list.getChildAt(i)).contains(title))
				return list.getChildAt(i);
		return null;
	}

	@Test
	public void theRowIconsOpenTheMenuOrTheIssueWhoseChoiceDeletesTheAlbum() throws Exception {
		map("Holidays");
		launch();
		refresh();
		String setId = set("Holidays").getString("id");

		// a healthy row: no alert icon; "more" offers Open and Remove, and Open shows the mapping
		View row = pageRow("Holidays");
		assertFalse(row.findViewById(R.id.check).isShown());
		row.findViewById(R.id.actionOne).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, menu.getAdapter().getCount());
		String open = app.activity.getString(R.string.openItem);
		assertNotNull(find(menu.getAdapter().getView(0, null, menu), TextView.class, v -> open.contentEquals(v.getText())));
		menu.performItemClick(null, 0, 0);
		AppRun.idle();
		Dialog mapping = ((PhotoEditFragment) app.activity.getSupportFragmentManager()
				.findFragmentByTag("PhotoEditFragment")).getDialog();
		assertEquals(folder.getPath(), ((TextView) mapping.findViewById(R.id.description)).getText().toString());
		mapping.findViewById(R.id.negativeButton).performClick();
		AppRun.idle();

		// the folder is deleted: the next round flags the row, whose alert icon asks what to do
		for (File file : folder.listFiles())
			assertTrue(file.delete());
		assertTrue(folder.delete());
		refresh();
		// the open page shows the flag
		row = pageRow("Holidays");
		assertTrue(row.findViewById(R.id.check).isShown());
		row.findViewById(R.id.check).performClick();
		AppRun.idle();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals(app.activity.getString(R.string.album_remove_folder_removed, folder.getName()),
				((TextView) choice.findViewById(R.id.message)).getText().toString());
		// "delete the album": its photos leave Flickr
		choice.findViewById(R.id.neutralChoice).performClick();
		assertTrue(AppRun.await(() -> SyncUtils.getFlickrApi().fetchAlbumPhotos(null, setId, null, -1) == null
				&& SyncDatabases.getTaskTable().queryAll().isEmpty()));
	}

	@Test
	public void anAlbumDeletedOnFlickrIsFlaggedAndForgettingItUploadsTheFolderIntoANewAlbum() throws Exception {
		map("Holidays");
		launch();
		refresh();
		assertTrue(SyncUtils.getFlickrApi().deleteAlbum(set("Holidays").getString("id")));
		refresh();
		View row = pageRow("Holidays");
		assertTrue(row.findViewById(R.id.check).isShown());
		row.findViewById(R.id.check).performClick();
		AppRun.idle();
		// "forget the album": the folder goes into a new album, and the flag goes
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveChoice).performClick();
		assertTrue(AppRun.await(() -> set("Holidays") != null && set("Holidays").getInt("photos") == 2));
		assertTrue(AppRun.await(() -> !pageRow("Holidays").findViewById(R.id.check).isShown()));
	}
}
