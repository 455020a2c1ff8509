package com.jalnetor.syncforflickr.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.types.SortOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings changed as the settings page stores them are read back by a new preferences object (a restart). */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@After
	public void tearDown() {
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
}
