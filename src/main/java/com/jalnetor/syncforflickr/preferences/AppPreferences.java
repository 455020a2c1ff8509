/*
 * Gives typed access to app-wide settings kept in the base preferences store, with fallbacks for
 * missing or unparsable values. The constructor writes two sets of first-run defaults, each
 * guarded by its own marker flag, so each set is written once. Single setters commit right away,
 * while applyImported checks ranges and skips nulls before putting every accepted value and
 * committing once. The public key strings match the keys SettingsExporter writes for its global
 * section.
 */
package com.jalnetor.syncforflickr.preferences;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.importexport.data.SettingsSnapshot;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.StorageUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.io.FileUtils;

import java.io.File;
import java.util.Date;

public class AppPreferences extends com.jalnetor.yura.commons.preferences.AppPreferences {
	public final String syncUploadImmediately = "sync_upload_immediately";
	public final String syncConnection = "sync_connection";
	public final String useDefaultFolderForDownload = "use_default_folder_for_download";
	public final String defaultFolderForDownload = "default_folder_for_download";
	public final String itemsPerPage = "items_per_page";
	public final String syncInterval = "sync_interval";
	public final String sortOrder = "sort_order";
	public final String myPhotosetsViewAs = "my_photosets_view_as";
	public final String startupScreen = "startup_screen";
	public final String showNotificationOnSyncError = "show_notification_on_sync_error";
	public final String uploadMode = "upload_mode";
	public final String lastOpenedScreen = "last_opened_screen";
	private final String nextSyncTaskTime = "next_sync_task_time";
	private final String defaultsWritten = "defaults_writed";
	private final String defaultsWrittenV2 = "defaults_writed_v2";
	private final String trashLocalPath = "trash_local_path";
	private final String buddyIconLastDownloadDate = "buddy_icon_last_download_date";
	protected final String trashEnabled = "trash_enabled";

	/**
	 * The two flags are checked separately, so a store that already has the first set still gets
	 * the second. writeDefaults does not commit by itself, while writeDefaultsV2 ends with a
	 * commit.
	 */
	public AppPreferences() {
		if (!isDefaultsWritten()) {
			writeDefaults();
		}
		if (!isDefaultsWrittenV2()) {
			writeDefaultsV2();
		}
	}

	public void setUploadMode(ImportSource mode) {
		putValue(uploadMode, mode.toString());
		commit();
	}

	public ImportSource getUploadMode() {
		String value = getString(uploadMode);
		// A missing or unparsable value falls back to ImportSource.DEFAULT.
		ImportSource source = ImportSource.parse(value, ImportSource.DEFAULT);
		return source;
	}

	public int getItemsPerPage() {
		return getInt(itemsPerPage, 50);
	}

	public String getDefaultFolderForDownload() {
		// When the flag is off this returns null even if a path is stored, and callers read null
		// as "feature disabled".
		if (!getBoolean(useDefaultFolderForDownload, false)) {
			return null;
		}
		String path = getString(defaultFolderForDownload);
		return path;
	}

	public boolean isShowNotificationOnSyncError() {
		return getBoolean(showNotificationOnSyncError, false);
	}

	public void setBuddyIconLastDownloadDate(Date buddyIconLastDownloadDate) {
		putValue(this.buddyIconLastDownloadDate, buddyIconLastDownloadDate);
		commit();
	}

	public Date getBuddyIconLastDownloadDate() {
		return getDate(buddyIconLastDownloadDate);
	}

	public String getTrashLocalPath() {
		return getString(trashLocalPath);
	}

	public boolean isTrashEnabled() {
		// Trash counts as enabled until it has been explicitly set.
		return getBoolean(trashEnabled, true);
	}

	public void setTrashEnabled(boolean enabled) {
		putValue(trashEnabled, enabled);
		commit();
	}

	public SortOrder getSortOrder() {
		SortOrder order = SortOrder.fromName(getString(sortOrder), SortOrder.defaultSort);
		return order;
	}

	public FragmentPage getStartupScreen() {
		FragmentPage page = getEnum(startupScreen, FragmentPage.DEFAULT_PAGE);
		return page;
	}

	public SourceType getMyPhotosetsViewAs() {
		return SourceType.fromName(getString(myPhotosetsViewAs), SourceType.defaultType);
	}

	public void setMyPhotosetsViewAs(SourceType sourceType) {
		putValue(myPhotosetsViewAs, sourceType.toString());
		commit();
	}

	public SyncMode getSyncConnection() {
		return SyncMode.parse(getString(syncConnection), SyncMode.DEFAULT);
	}

	public int getSyncInterval() {
		// The interval is stored as text and parsed here, with 5 used when the text does not
		// parse. For example a stored "15" gives 15.
		return TypeUtils.parseIntOr(getString(syncInterval), 5);
	}

	public long getNextSyncTaskTime() {
		// -1 means that no next sync time has been stored.
		return getLong(nextSyncTaskTime, -1L);
	}

	public void setNextSyncTaskTime(long timestampMs) {
		putValue(nextSyncTaskTime, timestampMs);
		commit();
	}

	public boolean isSyncUploadImmediately() {
		return getBoolean(syncUploadImmediately, false);
	}

	public FragmentPage getLastOpenedScreen() {
		return getEnum(lastOpenedScreen, FragmentPage.nothing);
	}

	public void setLastOpenedScreen(FragmentPage page) {
		// The cast selects the Object overload of putValue.
		putValue(lastOpenedScreen, (Object) page);
		commit();
	}

	public void applyImported(SettingsSnapshot settings) {
		putValue(syncUploadImmediately, settings.syncUploadImmediately);
		if (settings.syncConnection != null) {
			putValue(syncConnection, settings.syncConnection.toString());
		}
		// Only intervals from 5 to 60 inclusive are taken; for example 4 or 61 leaves the current
		// value in place.
		if (settings.syncInterval > 4 && settings.syncInterval < 61) {
			putValue(syncInterval, Integer.toString(settings.syncInterval));
		}
		// The flag is written without any condition, but the path below is written only if it
		// names an existing directory. An imported flag of true can therefore be paired with the
		// previously stored path.
		putValue(useDefaultFolderForDownload, settings.useDefaultFolder);
		if (CoreUtils.isNotEmptyString(settings.defaultFolder) && FileUtils.isExistingDirectory(new File(settings.defaultFolder))) {
			putValue(defaultFolderForDownload, settings.defaultFolder);
		}
		// The page size must be between 1 and 500; values outside that range are ignored.
		if (settings.itemsPerPage > 0 && settings.itemsPerPage < 501) {
			putValue(itemsPerPage, settings.itemsPerPage);
		}
		if (settings.sortOrder != null) {
			putValue(sortOrder, settings.sortOrder.toString());
		}
		if (settings.myPhotosetsViewAs != null) {
			putValue(myPhotosetsViewAs, settings.myPhotosetsViewAs.toString());
		}
		if (settings.startupScreen != null) {
			putValue(startupScreen, settings.startupScreen.toString());
		}
		if (settings.uploadMode != null) {
			putValue(uploadMode, settings.uploadMode.toString());
		}
		// Both boolean settings are always overwritten, and every put above takes effect through
		// this single commit.
		putValue(showNotificationOnSyncError, settings.showNotificationOnSyncError);
		commit();
	}

	protected boolean isDefaultsWritten() {
		return getBoolean(defaultsWritten, false);
	}

	protected boolean isDefaultsWrittenV2() {
		return getBoolean(defaultsWrittenV2, false);
	}

	private void writeDefaults() {
		AppLog.log("Save", "Write default settings");
		// The marker is put in the same batch as the defaults it guards.
		putValue(defaultsWritten, true);
		putValue(syncConnection, SyncMode.DEFAULT.toString());
		// The interval is stored as the string "15", which is the form getSyncInterval parses.
		putValue(syncInterval, "15");
		putValue(startupScreen, FragmentPage.DEFAULT_PAGE.toString());
		String trashTitle = TrashNames.getTrashTitle();
		String trashLocalPath = TrashNames.getTrashDirName();
		AppLog.logFormat("Save", "Write trash defaults. Album name: %s. Local trash path: %s", trashTitle, trashLocalPath);
		putValue(this.trashLocalPath, trashLocalPath);

		// The first time defaults are written, a non-purchased install also has its trial
		// extended.
		if (!PurchaseHelper.isPurchased()) {
			PurchaseHelper.extendTrial();
		}
	}

	private void writeDefaultsV2() {
		AppLog.log("Save", "Write default settings V2");
		putValue(defaultsWrittenV2, true);
		putValue(useDefaultFolderForDownload, false);
		// A root-directory path is stored while the flag stays false, so
		// getDefaultFolderForDownload keeps returning null until the user enables the option.
		putValue(defaultFolderForDownload, StorageUtils.getRootDir().getPath());
		putValue(itemsPerPage, 50);
		commit();
	}
}
