/*
 * Abstract base for settings transfers. A subclass implements transfer using ExportOptions and
 * describes its result through getDescription. The constants name the top-level JSON keys.
 */
package com.jalnetor.syncforflickr.importexport.settings;

import com.jalnetor.syncforflickr.importexport.data.ExportOptions;

public abstract class SettingsFormat {
	protected final String versionKey = "version";
	protected final String accountKey = "account";
	protected final String globalKey = "global";
	protected final String foldersKey = "folders_mapping";

	public abstract void transfer(ExportOptions options) throws Exception;

	public abstract String getDescription();
}
