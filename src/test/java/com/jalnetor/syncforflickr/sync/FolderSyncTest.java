package com.jalnetor.syncforflickr.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnetor.syncforflickr.album.action.AlbumSyncer;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashNames;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.flickr.FlickrStandIn;

/** One sync round against the Flickr stand-in: a mapped folder goes up, a deleted photo goes to the trash album. */
@RunWith(RobolectricTestRunner.class)
public class FolderSyncTest {
	private FlickrStandIn flickr;
	private String baseUrl;
	private File folder;

	@Before
	public void setUp() throws Exception {
		flickr = new FlickrStandIn();
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		String nsid = flickr.addUser("ann", "Ann Example");
		// The account as the access-token reply makes it.
		FlickrAccount account = new FlickrAccount("oauth_token=" + flickr.issueToken(nsid)
				+ "&oauth_token_secret=secret&user_nsid=" + nsid + "&username=ann&fullname=Ann%20Example");
		SyncDatabases.getInstance();
		account.save();
		SyncUtils.saveAccount(account);
		// A new install: the trial starts now.
		PurchaseHelper.extendTrial();

		// The phone is on Wi-Fi: the default sync mode syncs on Wi-Fi only.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		folder = new File(System.getProperty("java.io.tmpdir"), "sync-" + System.nanoTime());
		folder.mkdirs();
		write("IMG_1.jpg", 1);
		write("IMG_2.jpg", 2);
	}

	@After
	public void tearDown() {
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		SyncUtils.saveAccount(null);
		SyncDatabases.close();
	}

	private void write(String name, int seed) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) seed, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 });
		out.close();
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
	public void photoDeletedLocallyGoesToTheTrashAlbum() throws Throwable {
		map("Holidays");
		syncRound();
		assertTrue(new File(folder, "IMG_1.jpg").delete());
		syncRound();
		assertEquals(1, set("Holidays").getInt("photos"));
		JSONObject trash = set(TrashNames.getTrashTitle());
		assertNotNull(trash);
		assertEquals(1, trash.getInt("photos"));
	}

	@Test
	public void removedMappingStopsSyncing() throws Throwable {
		Album album = map("Holidays");
		syncRound();
		album.delete();
		AppState.selectedIds.remove(album.rowId);
		write("IMG_3.jpg", 3);
		syncRound();
		assertEquals(2, set("Holidays").getInt("photos"));
		List<PhotoSet> left = SyncDatabases.getAlbumTable().findAll();
		assertFalse(left.contains(album));
	}
}
