package com.jalnetor.syncforflickr.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.widget.ListView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.commons.fragments.main.SettingsFragment;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings changed as the settings page stores them are read back by a new preferences object (a restart). */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
	private AppRun app;

	@After
	public void tearDown() {
		if (AppState.syncSettings != null)
			AppState.syncSettings.stop();
		if (app != null)
			app.stop();
		SyncDatabases.close();
	}

	@Test
	public void changedSettingSurvivesRestart() {
		AppPreferences prefs = new AppPreferences();
		assertEquals(15, prefs.getSyncInterval());
		prefs.getEditor().putString("sync_interval", "30").putString("sync_connection", "syncOnWifi3g")
				.putString("sort_order", "alphabetic").putBoolean("sync_upload_immediately", true).commit();

		AppPreferences restarted = new AppPreferences();
		assertEquals(30, restarted.getSyncInterval());
		assertEquals(SyncMode.syncOnWifi3g, restarted.getSyncConnection());
		assertEquals(SortOrder.alphabetic, restarted.getSortOrder());
		assertTrue(restarted.isSyncUploadImmediately());
		assertEquals(50, restarted.getItemsPerPage());
	}

	@Test
	public void albumOrderSortsTheAlbumsOfMyPhotos() throws Exception {
		start();
		String photo = app.flickr.addPhoto(app.me, "Harbour", AppRun.jpeg(32, 32), true);
		for (String title : new String[] { "Zoo", "Beach", "Mountains" })
			app.flickr.addPhotoset(app.me, title, "", photo);
		app.launch(FragmentPage.settings);
		choose("sort_order", "alphabetic");

		app.open(FragmentPage.myPhotos);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 4));
		List<String> albums = page.getGallery().getCurrentItems().stream().map(GalleryEntry::getKey)
				.collect(Collectors.toList());
		assertEquals(Arrays.asList("Beach", "Mountains", "Zoo"), albums.subList(1, 4));
	}

	@Test
	public void aNewSyncIntervalMovesTheScheduledAlarm() throws Exception {
		start();
		app.launch(FragmentPage.settings);
		// As after the sign-in: the sync thread starts and sets the alarm of its next round, 15 minutes on.
		AppState.syncSettings.start(true);
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertTrue(AppRun.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null));

		choose("sync_interval", "60");
		assertTrue(AppRun.await(() -> shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs()
				- SystemClock.elapsedRealtime() > 45 * 60000L));
	}

	/** A new process: the settings page and the program read the same settings (SyncUtils keeps a static copy). */
	private void start() throws Exception {
		app = new AppRun().start();
		Field cached = SyncUtils.class.getDeclaredField("syncSettings");
		cached.setAccessible(true);
		cached.set(null, null);
	}

	/** Taps the setting's row on the settings page, then the entry of that value in the list it opens. */
	private void choose(String key, String value) {
		ListView rows = (ListView) ((SettingsFragment) app.content()).getView();
		ListPreference setting = (ListPreference) ((SettingsFragment) app.content()).findPreference(key);
		for (int row = 0; row < rows.getCount(); row++)
			if (rows.getItemAtPosition(row) == setting)
				rows.performItemClick(null, row, row);
		AppRun.idle();
		int entry = setting.findIndexOfValue(value);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
		AppRun.idle();
	}
}
