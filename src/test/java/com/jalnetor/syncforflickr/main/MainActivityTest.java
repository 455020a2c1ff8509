package com.jalnetor.syncforflickr.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.SyncApplication;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.fragments.main.AboutFragment;
import com.jalnetor.syncforflickr.commons.fragments.main.AutoImportFragment;
import com.jalnetor.syncforflickr.commons.fragments.main.SettingsFragment;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.about.EulaGate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The program starts as from the launcher: the Application, then MainActivity; the drawer switches pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private AppRun app;

	@Before
	public void eulaAccepted() {
		EulaGate.markVersionSeen(MainActivity.EULA_VERSION);
	}

	@After
	public void tearDown() {
		if (app != null)
			app.stop();
	}

	@Test
	public void startsOnLoginWithoutAccountAndSwitchesPagesThroughTheDrawer() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SyncApplication);
		assertNull(AppState.account);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idle();
		assertEquals(FragmentPage.login, AppState.mappingType);
		assertTrue(content(activity) instanceof AutoImportFragment);
		assertEquals(-1, activity.drawer.listView.getCheckedItemPosition());

		clickPage(activity, FragmentPage.settings);
		assertEquals(FragmentPage.settings, AppState.mappingType);
		assertTrue(content(activity) instanceof SettingsFragment);

		clickPage(activity, FragmentPage.helpAndFeedback);
		assertEquals(FragmentPage.helpAndFeedback, AppState.mappingType);
		assertTrue(content(activity) instanceof AboutFragment);
		assertEquals(activity.drawer.listView.getItemAtPosition(activity.drawer.listView.getCheckedItemPosition()),
				MainActivity.getPageTitle(FragmentPage.helpAndFeedback));

		// every row opens its page without an account, and the screen stays
		for (int row = 0; row < activity.drawer.listView.getCount(); row++) {
			activity.drawer.listView.performItemClick(null, row, row);
			idle();
			assertEquals(FragmentPage.getSelectablePages().get(row), AppState.mappingType);
			assertEquals(row, activity.drawer.listView.getCheckedItemPosition());
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void signingOutReturnsToTheLoginPage() {
		FlickrAccount account = new FlickrAccount();
		account.username = "ann";
		account.nsid = "1@N00";
		account.oauthToken = "token";
		account.oauthTokenSecret = "secret";
		account.save();
		SyncUtils.saveAccount(account);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idle();
		assertEquals(FragmentPage.folderMapping, AppState.mappingType);

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
		idle();
		assertNull(AppState.account);
		assertEquals(FragmentPage.login, AppState.mappingType);
		assertTrue(content(activity) instanceof AutoImportFragment);
	}

	@Test
	public void interestingShowsThePublicPhotosAfterSigningOut() throws Exception {
		app = new AppRun().start();
		app.flickr.addPhoto(app.friend, "Boats", AppRun.jpeg(100, 80), true);
		app.launch(null);
		app.activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
		app.open(FragmentPage.interesting);
		PhotostreamFragment page = (PhotostreamFragment) app.content();
		// unsigned calls carry the app's key: the list comes, no error report opens
		assertTrue(AppRun.await(() -> AppRun.tiles(page).size() == 1));
		assertNull(shadowOf(app.activity).getNextStartedActivity());
	}

	private static void clickPage(MainActivity activity, FragmentPage page) {
		int row = FragmentPage.getSelectablePages().indexOf(page);
		activity.drawer.listView.performItemClick(null, row, row);
		idle();
	}

	private static Fragment content(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
