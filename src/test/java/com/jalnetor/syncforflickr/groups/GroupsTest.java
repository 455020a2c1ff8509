package com.jalnetor.syncforflickr.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.groups.reply.GroupDetailsFragment;
import com.jalnetor.syncforflickr.groups.reply.GroupMembersFragment;
import com.jalnetor.syncforflickr.groups.reply.GroupOverviewFragment;
import com.jalnetor.syncforflickr.groups.reply.GroupPhotostreamFragment;
import com.jalnetor.syncforflickr.groups.reply.GroupRequestDialog;
import com.jalnetor.syncforflickr.groups.reply.MessageDialog;
import com.jalnetor.syncforflickr.groups.reply.ReplyFragment;
import com.jalnetor.syncforflickr.groups.reply.TextInputDialog;
import com.jalnetor.syncforflickr.photostream.PhotostreamChooseActivity;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.controls.input.InputDialog;
import com.jalnetor.yura.controls.listpicker.ListPickerItem;
import com.jalnetor.yura.fragments.YDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

	private ListView groupsPage() {
		return (ListView) app.content().getView().findViewById(R.id.list_view);
	}

	/** Opens the Groups page from the drawer and taps the group's row: GroupViewActivity as it is started. */
	private GroupViewActivity openGroup(String name) throws Exception {
		app.launch(FragmentPage.groups);
		ListView list = groupsPage();
		assertTrue(AppRun.await(() -> rowOf(list, name) >= 0));
		int row = rowOf(list, name);
		list.performItemClick(list.getChildAt(row), row, row);
		Intent intent = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(GroupViewActivity.class.getName(), intent.getComponent().getClassName());
		GroupViewActivity group = Robolectric.buildActivity(GroupViewActivity.class, intent).setup().get();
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
		ListView groups = groupsPage();
		assertEquals(2, groups.getAdapter().getCount());
		assertTrue(rowOf(groups, "Boats") >= 0);
		assertEquals("Birds", group.getTitle().toString());
		assertTrue(AppRun.await(() -> poolSize(group) == 1));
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
				new HashSet<String>(choose.intent.getStringArrayListExtra("com.jalnetor.syncforflickr.FIDS")));

		Intent chosen = new Intent().putStringArrayListExtra("PHOTOS_CHOOSE", new ArrayList<String>(Arrays.asList(p1, p2)));
		shadowOf(group).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
		assertTrue(AppRun.await(() -> poolSize(group) == 3));
		assertTrue(AdapterUtils.nameSet(pool(group).getGallery().getCurrentItems()).containsAll(Arrays.asList(p1, p2)));
	}

	@Test
	public void myPhotosSelectedInThePoolAreRemovedFromIt() throws Exception {
		String heron = app.flickr.addPhoto(app.me, "Heron", new byte[] { 2 }, true);
		app.flickr.addToPool(birds, heron);
		GroupViewActivity group = openGroup("Birds");
		assertTrue(AppRun.await(() -> AppRun.tiles(pool(group)).size() == 2));
		AppRun.tiles(pool(group)).get(0).performLongClick();
		AppRun.tiles(pool(group)).get(1).performClick();
		AppRun.idle();
		group.getWindow().getDecorView().findViewById(R.id.menu_group_add_photos).performClick();
		AppRun.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.await(() -> "1 photos removed from the pool".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, SyncUtils.getFlickrApi().getGroupPhotos(birds, 1).size());
		// the removed photo leaves the pool on screen
		assertTrue(AppRun.await(() -> AppRun.tiles(pool(group)).size() == 1));
	}

	private static String status(View join) {
		return ((TextView) join).getText().toString();
	}

	/** The join button of the bar under the pool, once the group's details are in. */
	private static View joinButton(GroupViewActivity group) throws Exception {
		View join = pool(group).getView().findViewById(R.id.buttonJoin).findViewById(R.id.action);
		String member = group.getString(R.string.group_join_cap_already_a_member);
		assertTrue(AppRun.await(() -> member.equals(status(join))));
		return join;
	}

	/** Leaves with the "joined" button, confirmed (my photos stay in the pool). */
	private static void leave(GroupViewActivity group, View join) throws Exception {
		join.performClick();
		AppRun.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String canJoin = group.getString(R.string.group_join_cap_join);
		assertTrue(AppRun.await(() -> canJoin.equals(status(join))));
	}

	@Test
	public void leavingAnOpenGroupAndJoiningItAgain() throws Exception {
		GroupViewActivity group = openGroup("Birds");
		ListView groups = groupsPage();
		View join = joinButton(group);
		leave(group, join);
		assertEquals(-1, rowOf(groups, "Birds"));

		join.performClick();
		String member = group.getString(R.string.group_join_cap_already_a_member);
		assertTrue(AppRun.await(() -> member.equals(status(join))));
		assertTrue(AppRun.await(() -> rowOf(groups, "Birds") >= 0));
	}

	@Test
	public void joiningAGroupThatNeedsARequestSendsItWithItsMessage() throws Exception {
		String owls = app.flickr.addGroup(admin, "Owls", null, 2);
		app.flickr.setGroupRules(owls, "Be kind");
		app.flickr.addGroupMember(owls, app.me, 2);
		GroupViewActivity group = openGroup("Owls");
		View join = joinButton(group);
		leave(group, join);

		// Joining: the group's rules are shown, then the request asks for its message.
		join.performClick();
		AppRun.idle();
		clickOk(fragment(group, MessageDialog.class));
		assertTrue(AppRun.await(() -> fragment(group, TextInputDialog.class) != null));
		YDialogFragment message = fragment(group, TextInputDialog.class);
		((EditText) message.getView().findViewById(R.id.queryField)).setText("I take owl photos");
		clickOk(message);
		String requested = group.getString(R.string.group_join_cap_rejoin);
		assertTrue(AppRun.await(() -> requested.equals(status(join))));
		assertEquals("I take owl photos", app.flickr.joinRequest(owls, app.me));
	}

	private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	private static void clickOk(YDialogFragment dialog) {
		dialog.getView().findViewById(R.id.ok_button).performClick();
		AppRun.idle();
	}

	/** The middle button of the bar under the pool opens the discussions. */
	private static ListView discussions(GroupViewActivity group) {
		pool(group).getView().findViewById(R.id.buttonMiddle).performClick();
		AppRun.idle();
		return (ListView) fragment(group, GroupOverviewFragment.class).getView().findViewById(R.id.list_view);
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			texts.add(item instanceof GroupTopic ? ((GroupTopic) item).title : ((GroupReply) item).message.toString());
		}
		return texts;
	}

	@Test
	public void aNewTopicAppearsInTheDiscussions() throws Exception {
		app.flickr.addTopic(birds, admin, "Spring", "First gulls are back");
		GroupViewActivity group = openGroup("Birds");
		ListView topics = discussions(group);
		assertTrue(AppRun.await(() -> texts(topics).equals(Arrays.asList("Spring")) && shownRows(topics) == 1));

		assertTrue(shadowOf(group).clickMenuItem(R.id.actAdd));
		AppRun.idle();
		GroupRequestDialog dialog = fragment(group, GroupRequestDialog.class);
		((EditText) dialog.getView().findViewById(R.id.queryField)).setText("Nests");
		((EditText) dialog.getView().findViewById(R.id.messageField)).setText("Where do they nest?");
		clickOk(dialog);
		assertTrue(AppRun.await(() -> texts(topics).contains("Nests")));
	}

	@Test
	public void aReplyPostedEditedAndDeletedShowsEachChange() throws Exception {
		app.flickr.addTopic(birds, admin, "Spring", "First gulls are back");
		GroupViewActivity group = openGroup("Birds");
		ListView topics = discussions(group);
		assertTrue(AppRun.await(() -> texts(topics).size() == 1));
		topics.performItemClick(topics.getChildAt(0), 0, 0);
		Intent intent = shadowOf(group).getNextStartedActivity();
		TopicRepliesActivity topic = Robolectric.buildActivity(TopicRepliesActivity.class, intent).setup().get();
		ReplyFragment fragment = fragment(topic, ReplyFragment.class);
		ListView replies = (ListView) fragment.getView().findViewById(R.id.list_view);
		assertTrue(AppRun.await(() -> texts(replies).equals(Arrays.asList("First gulls are back")) && shownRows(replies) == 1));

		// Post.
		((EditText) fragment.getView().findViewById(R.id.message)).setText("Saw three today");
		fragment.getView().findViewById(R.id.send).performClick();
		assertTrue(AppRun.await(() -> texts(replies).equals(Arrays.asList("First gulls are back", "Saw three today"))
				&& !((GroupReply) replies.getAdapter().getItem(1)).unsaved));

		// Edit, through the reply's menu.
		chooseInReplyMenu(topic, replies, R.id.menu_rename);
		InputDialog<?> edit = fragment(topic, InputDialog.class);
		assertEquals("Saw three today", edit.getEditText().getText().toString());
		edit.getEditText().setText("Saw four today");
		clickOk(edit);
		assertTrue(AppRun.await(() -> texts(replies).equals(Arrays.asList("First gulls are back", "Saw four today"))
				&& !((GroupReply) replies.getAdapter().getItem(1)).unsaved));

		// Delete, confirmed.
		chooseInReplyMenu(topic, replies, R.id.menu_delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.await(() -> texts(replies).equals(Arrays.asList("First gulls are back"))));
	}

	private static void chooseInReplyMenu(TopicRepliesActivity topic, ListView replies, int action) {
		replies.performItemClick(replies.getChildAt(1), 1, 1);
		AppRun.idle();
		ListView menu = (ListView) ((YDialogFragment) topic.getSupportFragmentManager()
				.findFragmentByTag("alert_dialog_list_picker")).getView().findViewById(R.id.list_view);
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (((ListPickerItem) menu.getAdapter().getItem(i)).index == action)
				menu.performItemClick(menu.getChildAt(i), i, i);
		AppRun.idle();
	}

	@Test
	public void theBarUnderThePoolShowsTheMembersAndTheDetails() throws Exception {
		GroupViewActivity group = openGroup("Birds");
		joinButton(group);
		pool(group).getView().findViewById(R.id.quota).performClick();
		AppRun.idle();
		ListView members = (ListView) fragment(group, GroupMembersFragment.class).getView().findViewById(R.id.list_view);
		assertTrue(AppRun.await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2
				&& shownRows(members) == 2));
		assertTrue(opaque(fragment(group, GroupMembersFragment.class)));

		pool(group).getView().findViewById(R.id.actionButton).performClick();
		AppRun.idle();
		ViewGroup sections = (ViewGroup) fragment(group, GroupDetailsFragment.class).getView().findViewById(R.id.sectionsView);
		assertEquals("Birds of the coast", ((TextView) sections.getChildAt(1)).getText().toString());
		assertTrue(sections.isShown() && sections.getChildAt(1).getHeight() > 0);
		assertTrue(opaque(fragment(group, GroupDetailsFragment.class)));
	}

	/** A panel over the pool hides the pool's thumbnails under its rows. */
	private static boolean opaque(Fragment panel) {
		Drawable background = panel.getView().getBackground();
		return background != null && background.getOpacity() == PixelFormat.OPAQUE;
	}

	/** The rows a list lays out on screen: none while the list gets no height. */
	private static int shownRows(ListView list) {
		return list.isShown() && list.getHeight() > 0 ? list.getChildCount() : 0;
	}
}
