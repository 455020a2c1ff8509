package com.jalnetor.syncforflickr.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.reply.GroupPhotostreamFragment;
import com.jalnetor.syncforflickr.groups.reply.TextInputDialog;
import com.jalnetor.syncforflickr.photostream.PhotostreamChooseActivity;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.fragments.YDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Groups from the program's start: the Groups page, one group's pool, membership and discussions. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
	private final AppRun app = new AppRun();
	private String admin;
	private String birds;

	@Before
	public void setUp() throws Exception {
		app.start();
		admin = app.flickr.addUser("bob", "Bob Admin");
		birds = app.flickr.addGroup(admin, "Birds", "Birds of the coast", 3);
		app.flickr.addGroupMember(birds, app.me, 2);
		app.flickr.addToPool(birds, app.flickr.addPhoto(admin, "Gull", new byte[] { 1 }, true));
		app.flickr.addGroup(app.me, "Boats", null, 2);
		app.flickr.addGroup(admin, "Trains", null, 3);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Opens the Groups page from the drawer and taps the group's row: GroupViewActivity as it is started. */
	private GroupViewActivity openGroup(String name) throws Exception {
		app.launch(FragmentPage.groups);
		ListView list = (ListView) app.content().getView().findViewById(R.id.list_view);
		assertTrue(AppRun.await(() -> rowOf(list, name) >= 0));
		int row = rowOf(list, name);
		list.performItemClick(list.getChildAt(row), row, row);
		Intent intent = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(GroupViewActivity.class.getName(), intent.getComponent().getClassName());
		// Not made visible: the grid's rows are not bound (their row views are another area's).
		GroupViewActivity group = Robolectric.buildActivity(GroupViewActivity.class, intent).create().start()
				.postCreate(null).resume().get();
		AppRun.idle();
		return group;
	}

	private static int rowOf(ListView list, String name) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (name.equals(((Group) list.getAdapter().getItem(i)).title))
				return i;
		return -1;
	}

	private static GroupPhotostreamFragment pool(GroupViewActivity group) {
		return (GroupPhotostreamFragment) group.getSupportFragmentManager().getFragments().get(0);
	}

	private static int poolSize(GroupViewActivity group) {
		List<GalleryEntry> items = pool(group).getGallery().getCurrentItems();
		return items == null ? -1 : items.size();
	}

	@Test
	public void groupsPageListsMyGroupsAndOpeningOneShowsItsPool() throws Exception {
		GroupViewActivity group = openGroup("Birds");
		assertTrue(AppRun.await(() -> poolSize(group) == 1));
		assertEquals("Birds", group.getTitle().toString());
	}

	@Test
	public void addingTwoOfMyPhotosPutsThemInThePool() throws Exception {
		String p1 = app.flickr.addPhoto(app.me, "Heron", new byte[] { 2 }, true);
		String p2 = app.flickr.addPhoto(app.me, "Tern", new byte[] { 3 }, true);
		GroupViewActivity group = openGroup("Birds");
		assertTrue(AppRun.await(() -> poolSize(group) == 1));

		assertTrue(shadowOf(group).clickMenuItem(R.id.actAdd));
		ShadowActivity.IntentForResult choose = shadowOf(group).getNextStartedActivityForResult();
		assertEquals(PhotostreamChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
		assertEquals(780, choose.requestCode);
		// The photos already in the pool are not offered.
		assertEquals(AdapterUtils.nameSet(pool(group).getGallery().getCurrentItems()),
				new java.util.HashSet<String>(choose.intent.getStringArrayListExtra(
						"com.jalnetor.syncforflickr.FIDS")));

		Intent chosen = new Intent().putStringArrayListExtra("PHOTOS_CHOOSE", new ArrayList<String>(Arrays.asList(p1, p2)));
		shadowOf(group).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
		assertTrue(AppRun.await(() -> poolSize(group) == 3));
	}

	@Test
	public void leavingAGroupAndAskingToJoinItAgainWithAMessage() throws Exception {
		String owls = app.flickr.addGroup(admin, "Owls", null, 2);
		app.flickr.setGroupRules(owls, "Be kind");
		app.flickr.addGroupMember(owls, app.me, 2);
		GroupViewActivity group = openGroup("Owls");
		ListView groups = (ListView) app.content().getView().findViewById(R.id.list_view);
		View join = pool(group).getView().findViewById(R.id.buttonJoin).findViewById(R.id.action);
		String member = group.getString(R.string.group_join_cap_already_a_member);
		assertTrue(AppRun.await(() -> member.equals(((TextView) join).getText().toString())));

		// Leave: the button asks for a confirmation (keeping my photos in the pool).
		join.performClick();
		AppRun.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String canJoin = group.getString(R.string.group_join_cap_join);
		assertTrue(AppRun.await(() -> canJoin.equals(((TextView) join).getText().toString())));
		assertEquals(-1, rowOf(groups, "Owls"));

		// Join again: the group's rules are shown, then the request asks for its message.
		join.performClick();
		AppRun.idle();
		clickOk(dialog(group, com.jalnetor.syncforflickr.groups.reply.MessageDialog.class));
		assertTrue(AppRun.await(() -> dialog(group, TextInputDialog.class) != null));
		YDialogFragment message = dialog(group, TextInputDialog.class);
		((EditText) message.getView().findViewById(R.id.queryField)).setText("I take owl photos");
		clickOk(message);
		String requested = group.getString(R.string.group_join_cap_rejoin);
		assertTrue(AppRun.await(() -> requested.equals(((TextView) join).getText().toString())));
		assertEquals("I take owl photos", app.flickr.joinRequest(owls, app.me));
	}

	private static <T extends YDialogFragment> T dialog(GroupViewActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	private static void clickOk(YDialogFragment dialog) {
		dialog.getView().findViewById(R.id.buttonsBar).findViewById(R.id.ok_button).performClick();
		AppRun.idle();
	}
}
