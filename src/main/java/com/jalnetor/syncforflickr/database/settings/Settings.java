package com.jalnetor.syncforflickr.database.settings;

import com.elmelia.db.Database;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.RowMappers;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.syncforflickr.importexport.data.SettingsSnapshot;
import com.jalnetor.yura.migration.MigrationSetup;

import java.util.Date;
import java.util.List;

/**
 * Настройки синхронизации в базе приложения (таблица settings: имя - значение).
 */
public class Settings {
	private static final String TRASH_ALBUM_FID = "trashAlbumFid";
	private static final String DIRTY = "dirty";
	private static final String STORED_NAMES = "storedNames";
	private static final String KEY_DATE = "keyDate";
	private static final String ACCESS_DATE = "accessDate";
	private static final String PUBLIC_KEY = "publicKey";

	private final Database database;

	public Settings(Database database) {
		this.database = database;
	}

	// region trash album

	public String getTrashAlbumFid() {
		return get(TRASH_ALBUM_FID);
	}

	public void setTrashAlbumFid(String fid) {
		put(TRASH_ALBUM_FID, fid);
	}

	// endregion

	// Есть изменения, которые ещё не ушли на сервер.
	public boolean isDirty() {
		return Boolean.parseBoolean(get(DIRTY));
	}

	public void setDirty(boolean dirty) {
		put(DIRTY, Boolean.toString(dirty));
	}

	// Названия альбомов, созданных приложением.
	public List<String> storedNames() {
		return DbUtils.decodeList(get(STORED_NAMES));
	}

	public void saveStoredNames(List<String> names) {
		put(STORED_NAMES, DbUtils.encodeList(names));
	}

	public List<String> getCreatedAlbums() {
		return storedNames();
	}

	// region trial dates

	public Date getKeyDate() {
		return getDate(KEY_DATE);
	}

	public void setKeyDate(Date date) {
		putDate(KEY_DATE, date);
	}

	public Date getAccessDate() {
		return getDate(ACCESS_DATE);
	}

	public void setAccessDate(Date date) {
		putDate(ACCESS_DATE, date);
	}

	public boolean isPublicKey() {
		return Boolean.parseBoolean(get(PUBLIC_KEY));
	}

	public void setPublicKey(boolean value) {
		put(PUBLIC_KEY, Boolean.toString(value));
	}

	// endregion

	public void restoreBackup(SettingsSnapshot snapshot) {
		setTrashAlbumFid(snapshot.trashAlbumFid);
		saveStoredNames(snapshot.createdAlbums);
	}

	// region storage

	private Date getDate(String name) {
		String value = get(name);
		return value == null ? null : new Date(Long.parseLong(value));
	}

	private void putDate(String name, Date date) {
		put(name, DbUtils.dateToString(date));
	}

	private String get(String name) {
		return newQuery().select("value").whereEquals("name", name).readValue(RowMappers.STRING_VALUE);
	}

	private void put(String name, String value) {
		database.beginTransaction();
		try {
			newQuery().deleteFrom(MigrationSetup.SETTINGS_TABLE).whereEquals("name", name).execute();
			newQuery().put("name", name).put("value", value).insert().execute();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private QueryBuilder newQuery() {
		return new QueryBuilder(database, MigrationSetup.SETTINGS_TABLE, RowMappers.STRING_VALUE);
	}

	// endregion
}
