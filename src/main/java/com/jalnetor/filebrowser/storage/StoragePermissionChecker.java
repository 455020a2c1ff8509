/*
 * Decides whether a newly chosen path can join the storage roots; when it can, it shows
 * SelectExtSdDialog. A path already in the set is accepted as it is, and one matched to a known
 * root by folder name and file contents is added to the set, which is changed in place, and saved
 * to AppPreferences. Otherwise nothing is shown and the result is false.
 */
package com.jalnetor.filebrowser.storage;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.FileMappers;
import com.jalnetor.commons.utils.FileNames;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.dialog.SelectExtSdDialog;
import com.jalnetor.filebrowser.preference.AppPreferences;

import java.io.File;
import java.util.List;
import java.util.Set;

public class StoragePermissionChecker {
	/**
	 * Returns true exactly when the dialog was shown.
	 */
	public boolean grantAccess(Set<String> selectedPaths, String strNewPath, MyActivity activity) {
		boolean granted;

		if (selectedPaths.contains(strNewPath)) {
			granted = showSettingsDialog(activity);
		} else if (matchesExistingFiles(selectedPaths, strNewPath)) {
			selectedPaths.add(strNewPath);
			AppPreferences.getInstance().setStorageRoots(selectedPaths);
			granted = showSettingsDialog(activity);
		} else {
			granted = false;
		}

		return granted;
	}

	private boolean showSettingsDialog(MyActivity activity) {
		SelectExtSdDialog dlg = new SelectExtSdDialog();
		// The dialog is shown without waiting for its outcome, so the result is always true.
		dlg.show(activity);
		return true;
	}

	// Treats the path as a known root when most of its files match by name, size and modification time.
	private boolean matchesExistingFiles(Set<String> selectedPaths, String path) {
		final File pathDir = new File(path);

		for (String extSdPath : selectedPaths) {
			final File checkDir = new File(extSdPath);
			// Only a known root whose folder name ends the new path is compared.
			if (!path.endsWith(FileNames.getBaseName(checkDir))) {
				continue;
			}
			File[] sourceFiles = checkDir.listFiles();
			if (sourceFiles == null) {
				continue;
			}
			List<File> picked = CommonUtils.newArrayList(pathDir.listFiles());
			int matches = 0;
			for (File file : sourceFiles) {
				File targetFile = CommonUtils.findByProperty(picked, file.getName(), FileMappers.name);
				if (targetFile == null) {
					continue;
				}
				if (targetFile.length() != file.length()) {
					continue;
				}
				if (targetFile.lastModified() != file.lastModified()) {
					continue;
				}
				matches++;
			}
			// Needs more than two matches and over 85% of the known root's files; 9 of 10 gives
			// 0.9 and passes, while 2 of 2 fails the count test.
			if (matches > 2 && ((float) matches) / sourceFiles.length > 0.85f) {
				return true;
			}
		}

		return false;
	}
}
