package com.jalnetor.filebrowser.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.utils.DisplayUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Настройки браузера файлов. */
public class AppPreferences {
	private static final String NAME = "com.jalnetor.filebrowser";
	private static final String KEY_SORT = "sort";
	private static final String KEY_THUMBNAILS = "show_thumbnails";
	private static final String KEY_NAME_TEXT_SIZE = "name_text_size";
	private static final String KEY_DETAIL_TEXT_SIZE = "detail_text_size";
	private static final String KEY_STORAGE_ROOTS = "storage_roots";
	private static final String KEY_TREE_URI = "tree_uri";
	private static final String KEY_LAST_PATH = "last_path";
	private static final String KEY_INTERNAL_MEMORY = "internal_memory_folder";

	private static AppPreferences instance;

	public static synchronized AppPreferences getInstance() {
		if (instance == null)
			instance = new AppPreferences();
		return instance;
	}

	private SharedPreferences getPrefs() {
		return CommonUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** Размер имени файла в строке, sp. */
	public float getNameTextSize() {
		return getPrefs().getFloat(KEY_NAME_TEXT_SIZE, 16f);
	}

	/** Размер даты, времени и размера файла в строке, sp. */
	public float getDetailTextSize() {
		return getPrefs().getFloat(KEY_DETAIL_TEXT_SIZE, 12f);
	}

	/** Размер текста подменю, в пикселях (для измерения строк). */
	public float getTextSize() {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getNameTextSize(),
				DisplayUtils.getDisplayMetrics());
	}

	/** Папки перед файлами, по имени. */
	public boolean isSortEnabled() {
		return getPrefs().getBoolean(KEY_SORT, true);
	}

	public boolean isShowThumbnails() {
		return getPrefs().getBoolean(KEY_THUMBNAILS, true);
	}

	public boolean showThumbnails() {
		return isShowThumbnails();
	}

	/** Корни карт памяти; null -- ещё не найдены. */
	public Set<String> getStorageRoots() {
		Set<String> roots = getPrefs().getStringSet(KEY_STORAGE_ROOTS, null);
		return roots == null ? null : new HashSet<String>(roots);
	}

	public void setStorageRoots(Set<String> roots) {
		getPrefs().edit().putStringSet(KEY_STORAGE_ROOTS, new HashSet<String>(roots)).apply();
	}

	public void setStoragePaths(Set<String> roots) {
		setStorageRoots(roots);
	}

	/** Корень карты памяти, к которому пользователь дал доступ (дерево SAF); null -- доступа нет. */
	public String getSavedRootPath() {
		return getTreeUri();
	}

	/** Выбранный пользователем корень карты памяти; null (выбор отменён) прежний выбор не стирает. */
	public void setExternalStoragePath(String treeUri) {
		if (treeUri != null)
			setTreeUri(treeUri);
	}

	public String getTreeUri() {
		return getPrefs().getString(KEY_TREE_URI, null);
	}

	public void setTreeUri(String treeUri) {
		getPrefs().edit().putString(KEY_TREE_URI, treeUri).apply();
	}

	public String getLastPath() {
		return getPrefs().getString(KEY_LAST_PATH, null);
	}

	public void setLastPath(String path) {
		getPrefs().edit().putString(KEY_LAST_PATH, path).apply();
	}

	/** Папка "память устройства": по умолчанию корень общей памяти, если он есть. */
	public String getInternalMemoryFolder() {
		String folder = getPrefs().getString(KEY_INTERNAL_MEMORY, null);
		if (folder != null)
			return folder;
		File root = DisplayUtils.getStorageRoot();
		return root != null && root.isDirectory() ? root.getPath() : null;
	}
}
