/*
 * Reads the file browser's launch options from the starting Intent into public fields: cloud use,
 * display mode, which kinds of entry may be selected, filters, start folder, OK button text and
 * the status view. The constructor is the only code that fills these fields. Filters are parsed
 * after displayMode is set, because parseFilters depends on it.
 */
package com.jalnetor.filebrowser.entity;

import android.content.Intent;
import android.widget.TextView;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.ui.BrowseState;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.List;

public class FileBrowserParams {

	// File Validation
	public int displayMode;
	public boolean allowFiles;
	public boolean allowFolders;
	public boolean multiSelect;
	public String fileTypeFilter;
	public List<String> extensionFilters;

	public BrowseState browseState = new BrowseState();

	public FileBrowserParams(Intent intent, TextView status) {
		disableClouds = intent.getBooleanExtra("com.jalnetor.filebrowser.extra.DISABLE_CLOUDS", false);
		displayMode = intent.getIntExtra("com.jalnetor.filebrowser.extra.DISPLAY_MODE", 3);
		// Bit 1 allows files and bit 2 allows folders. The default 3 allows both, and 2 allows
		// folders only.
		int selectionMode = intent.getIntExtra("com.jalnetor.filebrowser.extra.SELECTION_MODE", 3);
		allowFiles = (selectionMode & 1) != 0;
		allowFolders = (selectionMode & 2) != 0;
		multiSelect = intent.getBooleanExtra("com.jalnetor.filebrowser.extra.MULTI_SELECT", true);
		parseFilters(intent);
		startFolder = intent.getStringExtra("com.jalnetor.filebrowser.extra.START_FOLDER");
		statusView = status;

		// -2 means no cloud was requested. Any other value turns clouds on, even if DISABLE_CLOUDS
		// asked for them off.
		openCloudOnStart = intent.getIntExtra("com.jalnetor.filebrowser.extra.OPEN_CLOUD_ON_START", -2);
		if (openCloudOnStart != -2) {
			disableClouds = false;
		}

		String text = intent.getStringExtra("com.jalnetor.filebrowser.extra.OK_BUTTON_TEXT");
		// A missing or empty text leaves okButtonText null.
		if (!StringUtils.isNullOrEmpty(text)) {
			okButtonText = text;
		}

		unableCheckOnNoDownloadable = intent
				.getStringExtra("com.jalnetor.filebrowser.extra._UNABLE_CHECK_ON_NO_DOWNLOADABLE_FILES");
	}

	private void parseFilters(Intent intent) {
		// Display mode 2 clears both filters, whatever the extras contain.
		if (displayMode == 2) {
			fileTypeFilter = null;
			extensionFilters = null;
		} else {
			String type = intent.getStringExtra("com.jalnetor.filebrowser.extra.FILTER_BY_CONTENT_TYPE");
			if (!StringUtils.isNullOrEmpty(type)) {
				if ("*/*".equals(type)) {
					type = null;
				} else if (type.endsWith("/*")) {
					type = type.substring(0, type.length() - 1);
				}
			}
			fileTypeFilter = type;
			String extensions = intent.getStringExtra("com.jalnetor.filebrowser.extra.FILTER_BY_EXTENSION");
			extensionFilters = null;
			if (!StringUtils.isNullOrEmpty(extensions)) {
				String exts[] = StringUtils.split(extensions, ",");
				if (exts.length != 0) {
					List<String> list = CommonUtils.newArrayList();
					for (String ext : exts) {
						// Each extension is trimmed and prefixed with a dot, so "jpg, png" becomes
						// ".jpg" and ".png".
						list.add("." + ext.trim());
					}
					extensionFilters = list;
				}
			}
		}
	}

	public boolean disableClouds;

	public String startFolder;
	public TextView statusView;

	public int openCloudOnStart;

	public String okButtonText;
	public String unableCheckOnNoDownloadable;
}
