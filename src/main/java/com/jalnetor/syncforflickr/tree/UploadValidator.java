/*
 * Checks an upload request and hands it to FileSelectCommand. queueUpload returns null on success,
 * or a user-facing error message. In edit mode there is no validation: an unchanged privacy code
 * returns at once, and a changed one runs the command directly. A new upload needs a file and an
 * album and must not repeat a file or album already in the album table. Only then are the album's
 * file, sort position and sync state filled in before the command runs.
 */
package com.jalnetor.syncforflickr.tree;

import static com.jalnetor.syncforflickr.AppLog.log;
import static com.jalnetor.syncforflickr.database.SyncDatabases.getAlbumTable;
import static com.jalnetor.syncforflickr.queue.SyncUtils.findSetFor;
import static com.jalnetor.syncforflickr.queue.SyncUtils.nextSortOrder;
import static com.jalnetor.yura.commons.ResourceHelper.getFormattedString;
import static com.jalnetor.yura.commons.ResourceHelper.getString;
import static com.jalnetor.yura.commons.helpers.CoreUtils.findByProperty;

import android.support.v4.app.FragmentActivity;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.ui.commands.FileSelectCommand;

import java.io.File;
import java.util.List;

public class UploadValidator {

	public String queueUpload(FragmentActivity activity, String selectedFile, PhotoSet choosedAlbum, int photoPermission, Privacy chosedPrivacy, boolean isEdit) {
		String dbgForm = "localPath = %s, choosedAlbum = %s, originalPrivacy = %s, privacy = %s";
		log(dbgForm, selectedFile, choosedAlbum, photoPermission, chosedPrivacy);

		String errMsg = null;

		// Editing without changing privacy has nothing to queue, so null is returned and no
		// command runs.
		if (isEdit && photoPermission == chosedPrivacy.getCode())
			return errMsg;

		if (!isEdit) {
			if (selectedFile == null)
				return getString(R.string.error_empty_file);

			if (choosedAlbum == null)
				return getString(R.string.error_empty_album);

			List<PhotoSet> existingItems = getAlbumTable().loadAll();

			errMsg = findDuplicateError(selectedFile, choosedAlbum, existingItems);

			if (errMsg != null)
				return errMsg;

			choosedAlbum.file = new File(selectedFile);
			// The position is computed from the same rows loaded for the duplicate check, so both
			// see one snapshot of the table.
			choosedAlbum.position = nextSortOrder(existingItems);
			choosedAlbum.syncState = chosedPrivacy;
		}

		new FileSelectCommand(choosedAlbum, chosedPrivacy, selectedFile).execute();

		return errMsg;
	}

	/**
	 * Checks the file first: any stored row with the same file gives an error naming that row's
	 * title. Otherwise, an album with an id gives an error naming the file of the row already
	 * bound to that album. Albums without an id pass.
	 */
	private String findDuplicateError(String selectedFile, PhotoSet choosedAlbum, List<PhotoSet> existingItems) {
		String errMsg;
		PhotoSet choosedDupleSet = findByProperty(existingItems, new File(selectedFile), ItemExtractors.itemFileExtractor);

		if (choosedDupleSet != null) {
			errMsg = getFormattedString(R.string.error_dup_file, choosedDupleSet.title);
		} else if (choosedAlbum.id != null) {
			PhotoSet set = findSetFor(existingItems, choosedAlbum.id);
			errMsg = set != null ? getFormattedString(R.string.error_album_dup_file, set.file.getPath()) : null;
		} else {
			errMsg = null;
		}

		return errMsg;
	}
}
