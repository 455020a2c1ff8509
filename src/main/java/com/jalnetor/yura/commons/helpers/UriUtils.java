/*
 * Converts app file names, paths and Files into Uris, and resolves a picked Uri to a file path
 * that is handed to a callback. resolveStoragePath may postpone the callback: a
 * PendingStorageRequest holds it while a dialog asks for the external storage root.
 */
package com.jalnetor.yura.commons.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.BaseUriUtils;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.filebrowser.dialog.SelectExtSdDialog;
import com.jalnetor.filebrowser.entity.ExternalStoragePathUnexpectedException;
import com.jalnetor.filebrowser.entity.SelectExternalStoragePathExpectedException;
import com.jalnetor.filebrowser.utils.FileUtils;
import com.jalnetor.yura.storage.PendingStorageRequest;

import java.io.File;

public class UriUtils extends BaseUriUtils {

	public static final String fileUriOf(Context aContext, String aFileName) {
		// The path goes in unescaped, so characters such as spaces or '#' are not encoded.
		return String.format("file://%s", aContext.getFileStreamPath(aFileName).getAbsolutePath());
	}

	public static final Uri parseUri(String aUri) {
		if (aUri == null)
			return null;

		if (aUri.startsWith("/"))
			aUri = "file://" + aUri;

		Uri uri = Uri.parse(aUri);
		if (uri == null)
			throw new RuntimeException(aUri);

		return uri;
	}

	public static final Uri uriOf(File aFile) {
		String path = CoreUtils.getPath(aFile);
		return parseUri(path);
	}

	@TargetApi(19)
	public static void resolveStoragePath(Uri aUri, final MyActivity aMyActivity, final BatchBlock<String> aBatchBlock) {
		String path = null;
		try {
			// Only above API 19 is permission on a document Uri made persistable before its path
			// is read.
			if (AppVersion.getSdkVersion() > 19) {
				if (isDocumentUri(aUri))
					FileUtils.takePersistableUri(aUri);
			}
			path = getFilePath(aUri);
		} catch (SelectExternalStoragePathExpectedException e) {
			// the storage root has to be picked first; the block runs once it is known
			PendingStorageRequest request = new PendingStorageRequest(aMyActivity, aUri);
			request.register(aBatchBlock);

			SelectExtSdDialog dialog = new SelectExtSdDialog(aUri);
			dialog.show(aMyActivity);
			return;
		} catch (ExternalStoragePathUnexpectedException e) {
			// The error screen is started, but execution continues, so the block still runs with a
			// null path.
			ErrorActivity.start(aMyActivity, e);
		}

		aBatchBlock.process(path);
	}

}
