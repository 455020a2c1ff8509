package com.jalnetor.syncforflickr.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.importexport.data.ExportOptions;
import com.jalnetor.syncforflickr.importexport.settings.SettingsExporter;
import com.jalnetor.syncforflickr.importexport.settings.SettingsImporter;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings exported to a file and imported back restore a value changed in between. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTransferTest {
	@Before
	public void setUp() {
		SyncDatabases.getInstance();
	}

	@After
	public void tearDown() {
		SyncDatabases.close();
	}

	@Test
	public void exportThenImportRestoresChangedValue() throws Exception {
		AppPreferences prefs = SyncUtils.getSyncSettings();
		prefs.getEditor().putString("sync_interval", "30").putString("sort_order", "mostViews").commit();
		SyncDatabases.getSettings().setTrashAlbumFid("72157600000000009");

		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "export");
		dir.mkdirs();
		ExportOptions options = new ExportOptions();
		options.exportGlobal = true;
		options.directory = dir;
		new SettingsExporter().transfer(options);
		File file = ExportImportActivity.findSettingsFile(dir);
		assertNotNull(file);

		prefs.getEditor().putString("sync_interval", "10").putString("sort_order", "flickr").commit();
		SyncDatabases.getSettings().setTrashAlbumFid(null);
		assertEquals(10, prefs.getSyncInterval());

		SettingsImporter importer = new SettingsImporter();
		importer.parse(file);
		assertTrue(importer.isValid());
		importer.transfer(options);

		assertEquals(30, prefs.getSyncInterval());
		assertEquals(SortOrder.mostViews, prefs.getSortOrder());
		assertEquals("72157600000000009", SyncDatabases.getSettings().getTrashAlbumFid());
	}
}
