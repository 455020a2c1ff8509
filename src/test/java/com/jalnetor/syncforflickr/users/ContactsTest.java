package com.jalnetor.syncforflickr.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.adapters.UserListAdapter;
import com.jalnetor.syncforflickr.users.fragment.UserListFragment;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.activity.YActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The Contacts page from the drawer: the contacts, one's profile and their photos (the photo grid's rows are not
 * bound here: its loaded items are checked), and unfollow then follow again from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	private final AppRun app = new AppRun();
	private ListView page;
	private View profile;

	@Before
	public void setUp() throws Exception {
		app.start();
		app.flickr.addPhoto(app.friend, "Mountains", new byte[] { 1, 2, 3 }, true);
		app.launch(FragmentPage.contacts);
		page = (ListView) app.content().getView().findViewById(R.id.list_view);
		AppRun.await(() -> page.getCount() == 1);
		page.performItemClick(null, 0, 0);
		AppRun.idle();
		profile = app.activity.getSupportFragmentManager().findFragmentByTag("user").getView();
		TextView count = (TextView) profile.findViewById(R.id.uDet_countLabel);
		AppRun.await(() -> count.getText().length() > 0);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void listsTheContactsAndAProfileShowsTheirPhotos() throws Exception {
		UserItem friend = (UserItem) page.getItemAtPosition(0);
		assertEquals("A Friend", friend.getDisplayName());
		assertEquals("1 photos", ((TextView) profile.findViewById(R.id.uDet_countLabel)).getText().toString());

		profile.findViewById(R.id.uDet_secondaryButton).performClick();
		FilesetGalleryActivity screen = AppRun.next(app.activity, false);
		SourceGallery photos = ((PhotostreamFragment) screen.getSupportFragmentManager().getFragments().get(0)).getGallery();
		AppRun.await(() -> photos.getCurrentItems() != null && !photos.getCurrentItems().isEmpty());
		assertEquals("Mountains", ((Photo) photos.getCurrentItems().get(0)).title);
	}

	@Test
	public void theProfileShowsItsValuesAndIsWideEnoughForItsButtons() throws Exception {
		TypedArray theme = profile.getContext().obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
		float background = Color.luminance(theme.getColor(0, 0));
		TextView value = (TextView) ((ViewGroup) profile.findViewById(R.id.uDet_infoGroup)).getChildAt(1);
		assertEquals("A Friend", value.getText().toString());
		// the value's colour contrasts with the dialog's background (4.5:1)
		assertTrue(background + 0.05f > 4.5f * (Color.luminance(value.getCurrentTextColor()) + 0.05f));
		// the buttons' labels show whole (the dialog was a third of the screen's width)
		assertTrue(2 * profile.getWidth() > profile.getResources().getDisplayMetrics().widthPixels);
	}

	@Test
	public void aTurnOfTheScreenWithTheFollowDialogOpenKeepsTheScreen() throws Exception {
		profile.findViewById(R.id.fw_unfollow).performClick();
		AppRun.idle();
		app.activity.recreate();
		AppRun.idle();
		FragmentManager fm = ((MainActivity) YActivity.currentActivity).getSupportFragmentManager();
		assertNull(fm.findFragmentByTag("user-follow"));
	}

	@Test
	public void unfollowAndFollowFromTheProfile() throws Exception {
		FragmentManager fm = app.activity.getSupportFragmentManager();
		View follow = profile.findViewById(R.id.fw_follow);
		View unfollow = profile.findViewById(R.id.fw_unfollow);
		assertEquals(View.VISIBLE, unfollow.getVisibility());

		unfollow.performClick();
		AppRun.idle();
		fm.findFragmentByTag("user-follow").getView().findViewById(R.id.d_removeButton).performClick();
		AppRun.await(() -> follow.getVisibility() == View.VISIBLE);
		app.content().onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
		UserListAdapter contacts = ((UserListFragment) app.content()).getAdapter();
		AppRun.await(() -> contacts.getItems() != null);
		assertEquals(0, contacts.getItems().size());

		follow.performClick();
		AppRun.idle();
		View settings = fm.findFragmentByTag("user-follow").getView();
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.d_removeButton).getVisibility());
		settings.findViewById(R.id.toggle_settings).performClick();
		AppRun.await(() -> unfollow.getVisibility() == View.VISIBLE);
		app.content().onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
		AppRun.await(() -> page.getCount() == 1);
		assertEquals(app.friend, ((UserItem) page.getItemAtPosition(0)).key);
	}

	@Test
	public void theFollowSettingsShowAndSaveFriendAndFamilyAsFlickrHasThem() throws Exception {
		profile.findViewById(R.id.fw_unfollow).performClick();
		AppRun.idle();
		View settings = app.activity.getSupportFragmentManager().findFragmentByTag("user-follow").getView();
		CheckBox friendBox = (CheckBox) settings.findViewById(R.id.d_friendBox);
		CheckBox familyBox = (CheckBox) settings.findViewById(R.id.d_familBox);
		// "friend" is a friend, not family, on Flickr
		assertTrue(friendBox.isChecked());
		assertFalse(familyBox.isChecked());

		friendBox.performClick();
		familyBox.performClick();
		settings.findViewById(R.id.toggle_settings).performClick();
		assertTrue(AppRun.await(() -> "friend=0 family=1".equals(flagsOnFlickr())));
	}

	private static String flagsOnFlickr() {
		JSONObject contact = SyncUtils.getFlickrApi().getContacts(1).get(0);
		return "friend=" + contact.optInt("friend") + " family=" + contact.optInt("family");
	}
}
