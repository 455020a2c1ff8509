/*
 * A sync-failure notification that opens the status log page. When the rights flag is set, it also
 * shows SelectExtSdDialog after that navigation. The error count and the flag go into the launch
 * intent, and the Bundle constructor reads the flag back.
 */
package com.jalnetor.syncforflickr.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.filebrowser.dialog.SelectExtSdDialog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;

public class SyncErrorsNotification extends FragmentNotification {
	private boolean grantSdWrite;
	private int syncErrors;

	public SyncErrorsNotification(final int errors, final boolean rights) {
		setFragment(FragmentPage.statusLog);
		// The count is put in front of the caption, e.g. 3 errors gives "3" followed by the
		// caption text; with rights, a second line after CR LF adds the folder prompt.
		String text = errors + ResourceHelper.getString(R.string.sync_errors_caption);
		grantSdWrite = rights;
		if (grantSdWrite) {
			text += "\r\n" + ResourceHelper.getString(R.string.select_folder_to_grant_access);
		}
		setText(text);
		setId(ID_2_ALT);
		syncErrors = errors;
	}

	public SyncErrorsNotification(final Bundle args) {
		super(args);
		grantSdWrite = args.getBoolean(SD_GRANT_WRITE_EXTRA);
	}

	@Override
	public void attachActivity(final YActivity activity) {
		super.attachActivity(activity);
		if (grantSdWrite) {
			// Runs after the parent has navigated, so the dialog appears over the status log page.
			new SelectExtSdDialog().show(activity);
		}
	}

	@Override
	protected void putExtras(final Intent intent) {
		super.putExtras(intent);
		intent.putExtra(SYNC_ERRORS_EXTRA, syncErrors);
		if (grantSdWrite) {
			intent.putExtra(SD_GRANT_WRITE_EXTRA, true);
		}
	}
}
