package com.jalnetor.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.filebrowser.operations.OperationUtils;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.dialogs.PhotoEditFragment;
import com.jalnetor.syncforflickr.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The file browser as the program opens it: adding a folder mapping on the default page picks the folder in the
 * browser; a folder made for the run in the device storage, real files on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {
	private AppRun app;
	private File root;
	private File sub;
	private MainActivity main;
	private PhotoEditFragment mapping;
	private ShadowActivity.IntentForResult started;
	private FileBrowserActivity browser;
	private ListView list;

	@Before
	public void openBrowserFromTheMappingPage() throws Exception {
		root = new File(Environment.getExternalStorageDirectory(), "photos");
		sub = new File(root, "2015");
		assertTrue(sub.mkdirs());
		assertTrue(new File(root, "cover.jpg").createNewFile());
		assertTrue(new File(sub, "IMG_1.jpg").createNewFile());
		assertTrue(new File(sub, "IMG_2.jpg").createNewFile());

		app = new AppRun().start();
		main = app.launch(FragmentPage.folderMapping);
		shadowOf(main).clickMenuItem(com.jalnetor.syncforflickr.R.id.addCollection);
		AppRun.idle();
		mapping = (PhotoEditFragment) main.getSupportFragmentManager().findFragmentByTag("PhotoEditFragment");
		mapping.getDialog().findViewById(com.jalnetor.syncforflickr.R.id.second).performClick();
		started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(FileBrowserActivity.class.getName(), started.intent.getComponent().getClassName());

		browser = Robolectric.buildActivity(FileBrowserActivity.class, started.intent).setup().get();
		list = (ListView) browser.findViewById(R.id.selaccount_listview);
		open("photos");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void subfolderPickedInTheBrowserGoesToTheMapping() {
		assertEquals(2, list.getAdapter().getCount());
		positionOf("cover.jpg");
		open("2015");
		shadowOf(browser).clickMenuItem(R.id.fbrowse_action_done);
		assertTrue(browser.isFinishing());

		ShadowActivity result = shadowOf(browser);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
		AppRun.idle();
		EditText folder = (EditText) mapping.getDialog().findViewById(com.jalnetor.syncforflickr.R.id.description);
		assertEquals(sub.getPath(), folder.getText().toString());
	}

	@Test
	public void createRenameAndRemoveAFolderChangeTheDisk() {
		shadowOf(browser).clickMenuItem(R.id.fbrowse_oper_create_folder);
		answer("albums");
		File created = new File(root, "albums");
		assertTrue(created.isDirectory());
		positionOf("albums");

		submenu("albums", OperationUtils.RENAME);
		answer("");
		assertEquals(browser.getString(R.string.fbrowse_name_can_not_blank), ShadowToast.getTextOfLatestToast());
		assertTrue(created.isDirectory());

		submenu("albums", OperationUtils.RENAME);
		answer("trips");
		File renamed = new File(root, "trips");
		assertFalse(created.exists());
		assertTrue(renamed.isDirectory());
		positionOf("trips");

		submenu("trips", OperationUtils.REMOVE);
		answer(null);
		assertFalse(renamed.exists());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void informationOnAFolderCountsItsFiles() throws Exception {
		submenu("2015", OperationUtils.INFORMATION);
		assertTrue(AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		ViewGroup rows = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fbrowse_layout_information);
		assertEquals("2", valueOf(rows, browser.getString(R.string.fbrowse_number_files)));
		assertEquals("0", valueOf(rows, browser.getString(R.string.fbrowse_subfolders)));
	}

	/** Taps the listed item as the user does. */
	private void open(String name) {
		int position = positionOf(name);
		list.performItemClick(null, position, position);
		AppRun.idle();
	}

	/** Taps the item's submenu button, then the operation in the popup. */
	private void submenu(String name, int operation) {
		View row = list.getAdapter().getView(positionOf(name), null, list);
		row.findViewById(R.id.fbrowse_item_layout_submenu).performClick();
		ListView popup = (ListView) shadowOf(browser.getApplication()).getLatestPopupWindow().getContentView();
		int item = -1;
		for (int i = 0; i < popup.getAdapter().getCount(); i++)
			if (OperationUtils.getTitle(operation).equals(popup.getAdapter().getItem(i)))
				item = i;
		popup.performItemClick(null, item, item);
		AppRun.idle();
	}

	/** Types the name (null: none asked) into the open dialog and confirms it. */
	private static void answer(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		if (name != null)
			((EditText) dialog.findViewById(R.id.fbrowse_rename)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
	}

	private int positionOf(String name) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((File) adapter.getItem(i)).getName().equals(name))
				return i;
		}
		throw new AssertionError(name + " is not listed");
	}

	private static String valueOf(ViewGroup rows, String label) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			if (label.equals(((TextView) row.getChildAt(0)).getText().toString()))
				return ((TextView) row.getChildAt(1)).getText().toString();
		}
		throw new AssertionError(label + " is not shown");
	}
}
