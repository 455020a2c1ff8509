package com.jalnetor.syncforflickr.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.extractors.AccountSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The account and a folder-to-album mapping survive closing and reopening the sync databases. */
@RunWith(RobolectricTestRunner.class)
public class SyncDatabasesTest {

	@Before
	public void closeEarlierDatabases() {
		// The databases an earlier test left open lie in that test's folder: start from this test's own.
		SyncDatabases.close();
	}

	@After
	public void closeDatabases() {
		SyncDatabases.close();
	}

	@Test
	public void accountAndFolderMappingAreReadBackAfterReopening() {
		SyncDatabases.getInstance();

		FlickrAccount account = new FlickrAccount();
		account.nsid = "12037949754@N01";
		account.username = "someone";
		account.fullName = "Some One";
		account.oauthToken = "token";
		account.oauthTokenSecret = "secret";
		account.save();
		AccountSession.account = account;

		File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Holidays");
		Album album = new Album(folder);
		album.id = "72157600000000001";
		album.title = "Holidays";
		album.syncState = Privacy.values()[Privacy.values().length - 1];
		album.position = 3;
		album.save();

		SyncDatabases.close();

		FlickrUser stored = SyncDatabases.getAccountTable().querySingle();
		assertNotNull(stored);
		assertEquals(account.rowId, stored.rowId);
		assertEquals("12037949754@N01", stored.nsid);
		assertEquals("someone", stored.username);
		assertEquals("Some One", stored.fullName);
		assertEquals("token", stored.oauthToken);
		assertEquals("secret", stored.oauthTokenSecret);

		List<PhotoSet> albums = SyncDatabases.getAlbumTable().queryAll();
		assertEquals(1, albums.size());
		PhotoSet mapping = albums.get(0);
		assertEquals(album.rowId, mapping.rowId);
		assertEquals("72157600000000001", mapping.id);
		assertEquals("Holidays", mapping.title);
		assertEquals(folder.getPath(), mapping.file.getPath());
		assertEquals(album.syncState, mapping.syncState);
		assertEquals(3, mapping.position);
		assertEquals("72157600000000001", SyncDatabases.getAlbumTable().getById(album.rowId).id);
	}

	@Test
	public void settingsAreKeptInTheDatabase() {
		SyncDatabases.getSettings().setTrashAlbumFid("7215");
		SyncDatabases.getSettings().setDirty(true);

		SyncDatabases.close();

		assertEquals("7215", SyncDatabases.getSettings().getTrashAlbumFid());
		assertEquals(true, SyncDatabases.getSettings().isDirty());
	}
}
