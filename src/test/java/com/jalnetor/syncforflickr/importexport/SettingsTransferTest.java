package com.jalnetor.syncforflickr.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.widget.ListView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.importexport.data.ExportOptions;
import com.jalnetor.syncforflickr.importexport.settings.SettingsExporter;
import com.jalnetor.syncforflickr.importexport.settings.SettingsImporter;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings exported to a file and imported back restore a value changed in between. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTransferTest {
	private AppRun app;

	@Before
	public void setUp() {
		SyncDatabases.getInstance();
	}

	@After
	public void tearDown() {
		if (app != null)
			app.stop();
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

	@Test
	public void foldersExportedFromTheSettingsPageAreImportedBackAndListedAfterARestart() throws Exception {
		app = new AppRun().start();
		PurchaseHelper.extendTrial();
		Album album = new Album(Files.createTempDirectory("holidays").toFile());
		album.title = "Holidays";
		album.save();
		app.launch(FragmentPage.settings);
		transfer("export_settings");
		album.delete();

		ExportImportActivity importer = transfer("import_settings");
		assertEquals(importer.getString(R.string.need_restart_to_apply_changes), importer.resultView.getText().toString());
		app.launch(FragmentPage.folderMapping);
		assertTrue(AppRun.texts(app.content().getView()).contains("Holidays"));
	}

	/** Taps the setting, then the transfer button of the screen it opens (everything checked), and waits for it. */
	private ExportImportActivity transfer(String key) throws Exception {
		ListView settings = (ListView) app.content().getView().findViewById(android.R.id.list);
		for (int i = 0; i < settings.getCount(); i++)
			if (key.equals(((Preference) settings.getItemAtPosition(i)).getKey()))
				settings.performItemClick(null, i, i);
		ExportImportActivity screen = AppRun.next(app.activity, true);
		screen.startButton.performClick();
		assertTrue(AppRun.await(() -> screen.startButton.isEnabled()));
		return screen;
	}
}
