package com.jalnetor.syncforflickr.importexport.settings;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.importexport.data.ExportOptions;
import com.jalnetor.syncforflickr.importexport.data.SettingsSnapshot;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.JsonUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.elmelia.database.Database;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsImporter extends SettingsFormat {

	private File file;
	private boolean valid;

	/**
	 * The file is remembered because transfer reads it again. Returns null when the file is empty
	 * or missing, or lacks the version key plus any section. Otherwise returns the folder list,
	 * which may be empty.
	 */
	public List<PhotoSet> parse(File file) {
		this.file = file;
		valid = false;
		JSONObject data = readJson();
		if (data != null) {
			valid = data.has(versionKey) && JsonUtils.hasAny(data, globalKey, accountKey, foldersKey);
		}
		return !valid ? null : parseFolders(data);
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void transfer(ExportOptions options) throws Exception {
		// This relies on parse having set the file first.
		JSONObject data = readJson();
		if (options.exportGlobal) {
			JSONObject global = JsonUtils.optSubObject(data, globalKey);
			importGlobal(global);
		}
		// A null account means the stored account is not replaced.
		FlickrUser account = null;
		if (options.exportAccount) {
			JSONObject accountData = JsonUtils.optSubObject(data, accountKey);
			account = parseAccount(accountData);
		}
		saveAll(account, options.folders);
	}

	@Override
	public String getDescription() {
		return ResourceHelper.getString(R.string.need_restart_to_apply_changes);
	}

	private JSONObject readJson() {
		if (!FileUtils.isNonEmptyFile(file)) {
			return null;
		}
		return StreamUtils.readJson(file);
	}

	private void importGlobal(JSONObject global) {
		if (global == null) {
			return;
		}
		SettingsSnapshot snapshot = new SettingsSnapshot(global);
		SyncDatabases.getSettings().restoreBackup(snapshot);
		SyncUtils.getSyncSettings().applyImported(snapshot);
	}

	private FlickrUser parseAccount(JSONObject data) {
		if (data == null) {
			return null;
		}
		FlickrUser account = new FlickrAccount(data);
		if (TextUtils2.anyEmpty(new CharSequence[] { account.nsid, account.username, account.oauthToken, account.oauthTokenSecret })) {
			return null;
		}
		return account;
	}

	private void saveAll(FlickrUser account, List<PhotoSet> folders) {
		Database database = SyncDatabases.getDatabase();
		database.beginTransaction();
		// The account active before the import is passed to SyncUtils.saveAccount again in
		// finally, after the imported one, whether the transaction succeeded or not.
		FlickrUser preImport = AppState.account;
		try {
			if (account != null) {
				FlickrUser oldAccount = (FlickrUser) SyncDatabases.getAccountTable().getFirst();
				if (oldAccount != null) {
					// Reusing the existing row id makes save() write to that row.
					account.rowId = oldAccount.rowId;
				}
				account.save();
				SyncUtils.saveAccount(account);
			}
			// The album table is replaced wholesale, and task and local-file records are cleared
			// in the same transaction, so these changes apply together or not at all.
			if (CoreUtils.countDownAll(folders)) {
				SyncDatabases.getAlbumTable().clear();
				SyncDatabases.getAlbumTable().insertAll(folders);
				SyncDatabases.getTaskTable().clear();
				SyncDatabases.getLocalFileTable().clear();
			}
			// An exception before this line skips it, so endTransaction ends without marking
			// success.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			SyncUtils.saveAccount(preImport);
		}
	}

	private List<PhotoSet> parseFolders(JSONObject data) {
		JSONArray folders = JsonUtils.optSubArray(data, foldersKey);
		return parseFolderArray(folders);
	}

	private List<PhotoSet> parseFolderArray(JSONArray folders) {
		List<PhotoSet> array = CoreUtils.newArrayList();
		// A missing or empty array gives an empty, non-null list.
		if (folders == null || folders.length() == 0) {
			return array;
		}
		for (int r = 0; r < folders.length(); r++) {
			JSONObject object = JsonUtils.getObject(folders, r);
			PhotoSet folder = new Album(object);
			// Incomplete entries are skipped silently, not reported.
			if (!CoreUtils.anyNull(folder.title, folder.file, folder.syncState, folder.status)) {
				array.add(folder);
			}
		}
		return array;
	}
}
