package com.jalnetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.FileBrowserActivity;

import java.util.List;

/**
 * Запуск браузера файлов для выбора файлов или папок памяти устройства. start*(requestCode) задаёт, что выбирать, и
 * запускает браузер; {@link #launch()} запускает его (или, если что выбирать ещё не задано, -- при start*). Результат
 * читают {@link #getPickedUri} и {@link #getPickedUris}.
 */
public class PickerLauncher {
	public static final String EXTRA = "com.jalnetor.filebrowser.extra.";
	public static final String SELECTED_PATHS = EXTRA + "SELECTED_PATHS";
	/** Показываются только папки. */
	private static final int DISPLAY_FOLDERS = 2;
	/** Показываются папки и файлы. */
	private static final int DISPLAY_ALL = 3;
	private static final int SELECT_FILES = 1;
	private static final int SELECT_FOLDERS = 2;

	private final MyActivity activity;
	private final Intent intent = new Intent();
	private int requestCode = -1;
	private boolean launched;

	public PickerLauncher(MyActivity activity) {
		this.activity = activity;
		// Облачные пути (cloud://) получатели результата не читают: только память устройства.
		intent.putExtra(EXTRA + "DISABLE_CLOUDS", true);
	}

	public void startFile(int requestCode) {
		start(requestCode, DISPLAY_ALL, SELECT_FILES, false);
	}

	public void startMultiFile(int requestCode) {
		start(requestCode, DISPLAY_ALL, SELECT_FILES, true);
	}

	public void startDirectory(int requestCode) {
		start(requestCode, DISPLAY_FOLDERS, SELECT_FOLDERS, false);
	}

	public void startMultiDirectory(int requestCode) {
		start(requestCode, DISPLAY_FOLDERS, SELECT_FOLDERS, true);
	}

	/** Запуск браузера (один раз); до start* запуск откладывается до него. */
	public void launch() {
		if (launched || requestCode == -1)
			return;
		launched = true;
		FileBrowserActivity.start(activity, intent, requestCode);
	}

	private void start(int requestCode, int displayMode, int selectionMode, boolean multiSelect) {
		this.requestCode = requestCode;
		intent.putExtra(EXTRA + "DISPLAY_MODE", displayMode);
		intent.putExtra(EXTRA + "SELECTION_MODE", selectionMode);
		intent.putExtra(EXTRA + "MULTI_SELECT", multiSelect);
		launch();
	}

	/** Первый выбранный путь; null -- выбор отменён. */
	public static Uri getPickedUri(int resultCode, Intent data) {
		List<Uri> uris = getPickedUris(resultCode, data);
		return CommonUtils.isEmptyList(uris) ? null : uris.get(0);
	}

	/** Выбранные пути (file:// или content://); null -- выбор отменён. */
	public static List<Uri> getPickedUris(int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null)
			return null;
		String[] paths = data.getStringArrayExtra(SELECTED_PATHS);
		if (paths == null)
			return null;
		List<Uri> uris = CommonUtils.newArrayList();
		for (String path : paths)
			uris.add(Uri.parse(path));
		return uris;
	}
}
