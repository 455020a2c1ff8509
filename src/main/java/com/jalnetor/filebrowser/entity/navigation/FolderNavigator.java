package com.jalnetor.filebrowser.entity.navigation;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.adapter.LocalBrowserAdapter;
import com.jalnetor.filebrowser.entity.FileBrowserParams;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.ui.FileLister;
import com.jalnetor.filebrowser.util.FileListUtils;
import com.jalnetor.filebrowser.utils.DisplayUtils;

import java.io.File;
import java.util.List;
import java.util.Stack;

/**
 * Текущая папка браузера памяти устройства и путь к ней. Начальная папка -- START_FOLDER, иначе последняя открытая,
 * иначе корень общей памяти. Вверх можно подняться до корня памяти, в которой лежит папка (или до "/").
 */
public class FolderNavigator {
	private final FileBrowserParams params;
	final LocalBrowserAdapter adapter;
	private final FileLister lister = new FileLister();
	/** Позиции прокрутки родительских папок. */
	private final Stack<Integer> positions = new Stack<Integer>();
	private File folder;
	private int savedPosition;

	public FolderNavigator(FileBrowserParams params, LocalBrowserAdapter adapter) {
		this.params = params;
		this.adapter = adapter;
		folder = findStartFolder();
	}

	private File findStartFolder() {
		String[] candidates = { params.startFolder, AppPreferences.getInstance().getLastPath() };
		for (String path : candidates) {
			if (CommonUtils.isEmptyString(path))
				continue;
			File f = new File(path);
			if (f.isDirectory())
				return f;
		}
		return DisplayUtils.getInternalStorageRoot();
	}

	public File getCurrentFolder() {
		return folder;
	}

	public String getCurrentLabel() {
		return folder.getAbsolutePath();
	}

	public boolean isAtRoot() {
		File parent = folder.getParentFile();
		if (parent == null)
			return true;
		for (File root : getRoots())
			if (root.equals(folder))
				return true;
		return false;
	}

	public void navigateUp() {
		if (isAtRoot())
			return;
		folder = folder.getParentFile();
		savedPosition = positions.isEmpty() ? 0 : positions.pop();
		refresh();
	}

	/** Открывает папку; position -- прокрутка текущей папки, к которой вернёт {@link #navigateUp()}. */
	public void navigateTo(File target, int position) {
		positions.push(position);
		folder = target;
		savedPosition = 0;
		refresh();
	}

	/** Прокрутка, которую надо восстановить в открытой папке. */
	public int getSavedPosition() {
		return savedPosition;
	}

	/** Переход в другой корень (память устройства, карта памяти). */
	public void setFolder(File target) {
		positions.clear();
		folder = target;
		savedPosition = 0;
		refresh();
	}

	/** Содержимое текущей папки, которое подходит под фильтры браузера. */
	public File[] listFiles() {
		List<File> result = CommonUtils.newArrayList();
		for (File f : lister.list(folder))
			if (FileListUtils.isAcceptedFile(params, f.isDirectory(), f.getName()))
				result.add(f);
		return result.toArray(new File[result.size()]);
	}

	/** Показывает путь текущей папки. */
	public void refresh() {
		if (params.statusView != null)
			params.statusView.setText(getCurrentLabel());
	}

	private List<File> getRoots() {
		List<File> roots = CommonUtils.newArrayList();
		File root = DisplayUtils.getStorageRoot();
		if (root != null && isInside(folder, root))
			roots.add(root);
		root = DisplayUtils.getInternalStorageRoot();
		if (root != null && isInside(folder, root))
			roots.add(root);
		return roots;
	}

	private static boolean isInside(File f, File root) {
		String path = f.getAbsolutePath();
		String rootPath = root.getAbsolutePath();
		return path.equals(rootPath) || path.startsWith(rootPath + File.separator);
	}
}
