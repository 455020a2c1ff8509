package com.jalnetor.syncforflickr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetor.about.ReleaseNotesBase;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.about.EulaGate;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.flickr.FlickrStandIn;

/**
 * The program as a user runs it, on the stand-in Flickr: user "demo" (with contact "friend") signed in as after
 * the OAuth exchange, then MainActivity started from the launcher, and pages opened from its drawer.
 */
public class AppRun {
	public final FlickrStandIn flickr = new FlickrStandIn();
	public String me;
	public String friend;
	public MainActivity activity;
	private String baseUrl;

	/** Starts the stand-in and signs "demo" in (EULA accepted); add server data before {@link #launch}. */
	public AppRun start() throws Exception {
		baseUrl = FlickrHosts.baseUrl;
		FlickrHosts.baseUrl = flickr.start();
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		me = flickr.addUser("demo", "Demo User");
		friend = flickr.addUser("friend", "A Friend");
		flickr.addContact(me, friend, true, false);

		FlickrAccount account = new FlickrAccount();
		account.username = "demo";
		account.fullName = "Demo User";
		account.nsid = me;
		account.oauthToken = flickr.issueToken(me);
		account.oauthTokenSecret = "standin";
		account.save();
		SyncUtils.saveAccount(account);
		// The EULA was accepted on an earlier start.
		EulaGate.markVersionSeen(MainActivity.EULA_VERSION);
		ReleaseNotesBase.markShown();
		return this;
	}

	/** Starts MainActivity as the launcher does and opens the page (null: the page the program picks). */
	public MainActivity launch(FragmentPage page) {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
		activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idle();
		if (page != null)
			open(page);
		return activity;
	}

	/** Opens a page as a tap in the drawer does; pages outside the drawer as the program opens them. */
	public void open(FragmentPage page) {
		int row = FragmentPage.getSelectablePages().indexOf(page);
		if (row < 0)
			Navigator.setContent(activity, page, AppState.account != null);
		else
			activity.drawer.listView.performItemClick(null, row, row);
		idle();
	}

	public Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
	}

	/** Ends the run; what the program keeps across tests (databases, the page last opened) is let go. */
	public void stop() {
		// the run's background calls end on its own server, not on the next test's
		for (int i = 0; i < 200; i++) {
			idle();
			if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0)
				break;
			LockSupport.parkNanos(50000000L);
		}
		flickr.stop();
		FlickrHosts.baseUrl = baseUrl;
		SyncUtils.saveAccount(null);
		// the database and the settings are held in statics that outlive the test: later tests start afresh
		SyncDatabases.close();
		SyncUtils.getSyncSettings().setLastOpenedScreen(FragmentPage.nothing);
	}

	/** The tiles of a page's photo grid, in order: the click zones shown on screen. */
	public static List<View> tiles(PhotostreamFragment page) {
		List<View> found = new ArrayList<View>();
		collect(page.getGallery().getListView(), found);
		return found;
	}

	private static void collect(View view, List<View> found) {
		if (view.getId() == R.id.click_zone && view.isShown() && view.getWidth() > 0)
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
	}

	/** The texts shown in the view and its children, in order. */
	public static List<String> texts(View view) {
		List<String> result = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return result;
		if (view instanceof TextView)
			result.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				result.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return result;
	}

	/** A red JPEG. */
	public static byte[] jpeg(int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, 0xE02020);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	/** Starts the screen that the activity started last; shown: attached to a window (its lists lay out rows). */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A next(Activity from, boolean shown) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<A> screen = Robolectric.buildActivity(
				(Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
		A next = (shown ? screen.setup() : screen.create().start().postCreate(null).resume()).get();
		idle();
		return next;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper while background tasks work, until the condition holds (10 s at most). */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call())
				return true;
			Thread.sleep(50);
		}
		idle();
		return condition.call();
	}
}
