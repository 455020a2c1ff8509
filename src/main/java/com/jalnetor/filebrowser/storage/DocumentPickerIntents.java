/*
 * Builds Storage Access Framework picker intents and turns picker results into content-URI strings
 * with persistable read/write grants. A caller launches through launchPicker or launchTreePicker,
 * then passes the activity result and its request code to parseResult, which uses the code to
 * decide whether a picked tree goes to the callback or is returned.
 */
package com.jalnetor.filebrowser.storage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.entity.FileBrowserParams;

import java.util.List;

@TargetApi(19)
public class DocumentPickerIntents {
	/**
	 * launchPicker uses 485 even when it opens the tree picker, so only launchTreePicker results
	 * count as tree results in parseResult.
	 */
	private final int REQUEST_OPEN_DOCUMENT = 485;
	private final int REQUEST_OPEN_TREE = 486;

	@SuppressLint("InlinedApi")
	public void launchPicker(Activity activity, FileBrowserParams params) {
		// The tree picker is chosen only when files are off and folders are on; with both off, the
		// document picker is used.
		String pickerAction = params.allowFiles || !params.allowFolders ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT_TREE;
		Intent intent = new Intent(pickerAction);
		if (params.multiSelect) {
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}
		// The type, openable category and grant flags are set only for file picking, so a
		// folder-only launch from here carries none of them.
		if (params.allowFiles) {
			String fileTypeFilter = params.fileTypeFilter;
			intent.setType(fileTypeFilter == null ? "*/*" : fileTypeFilter);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			addPermissionFlags(intent);
		}
		activity.startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
	}

	@SuppressLint("InlinedApi")
	public void launchTreePicker(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		addPermissionFlags(intent);
		activity.startActivityForResult(intent, REQUEST_OPEN_TREE);
	}

	public String[] parseResult(int requestCode, int resultCode, Intent data, BatchBlock<String> tempCallback) {
		boolean isOpenTree = requestCode == REQUEST_OPEN_TREE;
		// A cancelled tree pick still calls the callback with null, so a waiting callback learns
		// of the cancel.
		if (resultCode != Activity.RESULT_OK) {
			if (isOpenTree && tempCallback != null) {
				tempCallback.process(null);
			}
			return null;
		}

		if (requestCode == REQUEST_OPEN_DOCUMENT || isOpenTree) {
			Uri uri = data.getData();
			if (uri != null) {
				int takeFlags = data.getFlags();

				// Only the read and write bits are kept, since those are the mode flags
				// takePersistableUriPermission accepts; read|write|persistable becomes read|write.
				takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

				ContentResolver resolver = CommonUtils.getContentResolver2();

				resolver.takePersistableUriPermission(uri, takeFlags);

				String strUri = uri.toString();

				if (isOpenTree && tempCallback != null) {
					tempCallback.process(strUri);
					return null;
				} else {
					return new String[] { strUri };
				}
			}

			// Reached only when getData is null, as with a multiple selection. Null items or URIs
			// are skipped, and an empty result gives null rather than an empty array.
			ClipData clipData = data.getClipData();
			if (clipData != null) {
				List<String> result = CommonUtils.newArrayList();
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					if (item == null) {
						continue;
					}
					uri = item.getUri();
					if (uri == null) {
						continue;
					}
					CommonUtils.getContentResolver2().takePersistableUriPermission(uri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					result.add(uri.toString());
				}

				return CommonUtils.isEmptyList(result) ? null : CommonUtils.toTypedArray(result, String.class);
			}
		}

		return null;
	}

	@SuppressLint("InlinedApi")
	private void addPermissionFlags(Intent intent) {
		// setFlags replaces any flags already on the intent instead of adding to them.
		intent.setFlags(
				Intent.FLAG_GRANT_READ_URI_PERMISSION

				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION

				| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

				| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
	}
}
