/*
 * Builds one JSON document from the stored account, the app-wide sync and display settings and a
 * list of folders, then writes it as text into the directory given in the ExportOptions. Each
 * section is added only when its option asks for it, under the key names inherited from
 * SettingsFormat. transfer sets fileName, which getDescription then formats into the result
 * message, so getDescription gives a useful text only after transfer has run.
 */
package com.jalnetor.syncforflickr.importexport.settings;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.importexport.data.ExportOptions;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsExporter extends SettingsFormat {

	private String fileName;

	@Override
	public void transfer(ExportOptions options) throws Exception {
		// The name joins the package name, the current date formatted by DateUtils.dateFormat and
		// a ".settings" extension, so two exports in the same formatted date overwrite each other.
		fileName = AppInfo.getPackageName3() + "-" + DateUtils.dateFormat.format(DateUtils.now()) + "." + "settings";
		JSONObject data = new JSONObject();
		// The version is stored as the string "1", not as a JSON number.
		data.put(versionKey, "1");
		if (options.exportAccount) {
			addAccount(data);
		}
		if (options.exportGlobal) {
			addGlobal(data);
		}
		// The folders section is written only when CoreUtils.countDownAll returns true for the
		// list; otherwise the document has no folders_mapping key at all.
		if (CoreUtils.countDownAll(options.folders)) {
			addFolders(data, options.folders);
		}
		writeFile(data, options.directory, fileName);
	}

	@Override
	public String getDescription() {
		return ResourceHelper.getFormattedString(R.string.settings_exported, new Object[] { fileName });
	}

	private void addAccount(JSONObject data) throws JSONException {
		// Only the first row of the account table is exported; with an empty table the account key
		// is left out.
		FlickrUser account = CoreUtils.firstOrNull(SyncDatabases.getAccountTable().getAll());
		if (account != null) {
			JSONObject object = new JSONObject();
			object.put("fid", account.nsid);
			// The OAuth token and its secret go into the file as they are stored.
			object.put("oauthToken", account.oauthToken);
			object.put("oauthTokenSecret", account.oauthTokenSecret);
			object.put("username", account.username);
			object.put("fullName", account.fullName);
			data.put(accountKey, object);
		}
	}

	private void addGlobal(JSONObject data) throws JSONException {
		JSONObject object = new JSONObject();
		Settings settings = SyncDatabases.getSettings();
		object.put("trashAlbumFid", settings.getTrashAlbumFid());
		// The created album list becomes one string, its entries separated by tab characters.
		object.put("createdAlbums", TextUtils2.join(settings.getCreatedAlbums(), "\t"));
		AppPreferences preferences = SyncUtils.getSyncSettings();
		object.put("sync_upload_immediately", preferences.isSyncUploadImmediately());
		object.put("sync_connection", preferences.getSyncConnection());
		object.put("sync_interval", preferences.getSyncInterval());
		String defaultFolder = preferences.getDefaultFolderForDownload();
		// getDefaultFolderForDownload returns null whenever its flag is off, so the flag is
		// rebuilt from that null check and the path is written only when the feature is on.
		object.put("use_default_folder_for_download", defaultFolder != null);
		if (defaultFolder != null) {
			object.put("default_folder_for_download", defaultFolder);
		}
		object.put("items_per_page", preferences.getItemsPerPage());
		object.put("sort_order", preferences.getSortOrder());
		object.put("my_photosets_view_as", preferences.getMyPhotosetsViewAs());
		object.put("startup_screen", preferences.getStartupScreen());
		object.put("show_notification_on_sync_error", preferences.isShowNotificationOnSyncError());
		data.put(globalKey, object);
	}

	private void addFolders(JSONObject data, List<PhotoSet> localFolders) throws JSONException {
		JSONArray array = new JSONArray();
		for (PhotoSet folder : localFolders) {
			JSONObject object = new JSONObject();
			object.put("fid", folder.id);
			object.put("title", folder.title);
			object.put("description", folder.description2);
			// Dates are written as epoch milliseconds, and each key is omitted when its date is
			// null.
			if (folder.dateCreated != null) {
				object.put("created", folder.dateCreated.getTime());
			}
			if (folder.modified != null) {
				object.put("updated", folder.modified.getTime());
			}
			object.put("localPath", folder.file.getPath());
			// The folder's syncState value is stored under the key "privacy".
			object.put("privacy", folder.syncState);
			object.put("status", folder.status);
			object.put("syncOrder", folder.position);
			array.put(object);
		}
		data.put(foldersKey, array);
	}

	private void writeFile(JSONObject data, File directory, String toFile) throws IOException {
		File file = new File(directory, toFile);
		// JSONObject.toString gives compact JSON with no indentation.
		String text = data.toString();
		StreamUtils.writeText(text, file);
	}
}
