package com.jalnetor.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnetor.PickerLauncher;
import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.operations.OperationUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The file browser as the folder pickers open it: a folder made for the test, real files on disk. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void bindContext() {
		CommonUtils.setAppContext(RuntimeEnvironment.getApplication());
		new Bindings().registerInstance(Context.class, RuntimeEnvironment.getApplication());
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
	}

	@Test
	public void entersSubfolderAndReturnsItsPath() throws Exception {
		File root = tmp.newFolder("photos");
		File sub = new File(root, "2015");
		assertTrue(sub.mkdir());
		assertTrue(new File(root, "cover.jpg").createNewFile());

		// The picker the folder-mapping page uses starts the browser.
		MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
		new PickerLauncher(host).startDirectory(778);
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(FileBrowserActivity.class.getName(), intent.getComponent().getClassName());
		intent.putExtra("com.jalnetor.filebrowser.extra.START_FOLDER", root.getPath());

		FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
		ListView list = (ListView) browser.findViewById(R.id.selaccount_listview);
		int position = positionOf(list.getAdapter(), "2015");
		list.performItemClick(null, position, position);
		assertEquals(0, list.getAdapter().getCount());

		shadowOf(browser).clickMenuItem(R.id.fbrowse_action_done);

		ShadowActivity result = shadowOf(browser);
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		String[] paths = result.getResultIntent().getStringArrayExtra(PickerLauncher.SELECTED_PATHS);
		assertEquals(1, paths.length);
		assertEquals(Uri.fromFile(sub).toString(), paths[0]);
		assertEquals(sub.getPath(), PickerLauncher.getPickedUri(Activity.RESULT_OK, result.getResultIntent()).getPath());
	}

	@Test
	public void renameToEmptyNameIsRefused() throws Exception {
		File root = tmp.newFolder("docs");
		File folder = new File(root, "notes");
		assertTrue(folder.mkdir());
		Intent intent = new Intent().putExtra("com.jalnetor.filebrowser.extra.START_FOLDER", root.getPath());
		FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
		ListView list = (ListView) browser.findViewById(R.id.selaccount_listview);
		BrowserAdapter adapter = (BrowserAdapter) list.getAdapter();

		OperationUtils.createOperation(OperationUtils.RENAME, adapter).init(folder, browser);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		EditText name = dialog.findViewById(R.id.fbrowse_rename);
		assertEquals("notes", name.getText().toString());
		name.setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(browser.getString(R.string.fbrowse_name_can_not_blank), ShadowToast.getTextOfLatestToast());
		assertTrue(folder.isDirectory());
		assertEquals(1, root.list().length);
	}

	private static int positionOf(ListAdapter adapter, String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((File) adapter.getItem(i)).getName().equals(name))
				return i;
		}
		throw new AssertionError(name + " is not listed");
	}
}
