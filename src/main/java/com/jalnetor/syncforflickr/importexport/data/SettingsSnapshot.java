package com.jalnetor.syncforflickr.importexport.data;

import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.yura.commons.helpers.JsonUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * Общие настройки из файла настроек (раздел "global", ключи пишет SettingsExporter.addGlobal).
 * Чего в файле нет, остаётся пустым (null, 0), и AppPreferences.applyImported это пропускает.
 */
public class SettingsSnapshot {
	public final String trashAlbumFid;
	public final List<String> createdAlbums;
	public final boolean syncUploadImmediately;
	public final SyncMode syncConnection;
	public final int syncInterval;
	public final boolean useDefaultFolder;
	public final String defaultFolder;
	public final int itemsPerPage;
	public final SortOrder sortOrder;
	public final SourceType myPhotosetsViewAs;
	public final FragmentPage startupScreen;
	public final ImportSource uploadMode;
	public final boolean showNotificationOnSyncError;

	public SettingsSnapshot(JSONObject global) {
		trashAlbumFid = JsonUtils.optString(global, "trashAlbumFid");
		createdAlbums = TextUtils2.splitToList(JsonUtils.optString(global, "createdAlbums"), "\t");
		syncUploadImmediately = JsonUtils.getBoolean(global, "sync_upload_immediately", false);
		syncConnection = SyncMode.parse(JsonUtils.optString(global, "sync_connection"), null);
		syncInterval = JsonUtils.getInt(global, "sync_interval", 0);
		useDefaultFolder = JsonUtils.getBoolean(global, "use_default_folder_for_download", false);
		defaultFolder = JsonUtils.optString(global, "default_folder_for_download");
		itemsPerPage = JsonUtils.getInt(global, "items_per_page", 0);
		sortOrder = SortOrder.fromName(JsonUtils.optString(global, "sort_order"), null);
		myPhotosetsViewAs = SourceType.fromName(JsonUtils.optString(global, "my_photosets_view_as"), null);
		startupScreen = FragmentPage.parsePage(JsonUtils.optString(global, "startup_screen"));
		uploadMode = ImportSource.parse(JsonUtils.optString(global, "upload_mode"), null);
		showNotificationOnSyncError = JsonUtils.getBoolean(global, "show_notification_on_sync_error", false);
	}
}
