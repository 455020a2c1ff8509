package com.jalnetor.filebrowser.files;

import android.graphics.Bitmap;

import com.jalnetor.filebrowser.core.FileBrowserHub;
import com.jalnetor.filebrowser.core.ThumbnailLoader;
import com.jalnetor.filebrowser.core.callback.ThumbnailCallback;
import com.jalnetor.filebrowser.filesystem.events.FileSystemEvent;
import com.jalnetor.filebrowser.filesystem.listeners.FileSystemListener;
import com.jalnetor.filebrowser.shared.SharedState;
import com.jalnetor.filebrowser.ui.FileItem;

import java.io.File;

/**
 * Тип, размер, дата и значок файла для строки браузера ({@link FileItem}): {@link #resolve} выбирает файл, остальные
 * методы отвечают о нём. Значок 0 -- готов эскиз ({@link #getThumbnail()}), -1 -- эскиз читается.
 */
public class FileTypeResolver extends FileItem implements ThumbnailCallback {
	private volatile boolean active;

	public void resolve(File file) {
		setFile(file);
	}

	public String getTypeLabel() {
		return getSizeText();
	}

	public String getDateText() {
		return getModifiedText();
	}

	public int getIconRes() {
		return getIconResource();
	}

	/** Читает эскиз текущего файла; когда он готов, слушатель получает событие от {@link FileBrowserHub#observer}. */
	public void setListener(FileSystemListener listener) {
		if (FileBrowserHub.observer != null)
			FileBrowserHub.observer.register(listener);
		if (SharedState.navigator == null)
			SharedState.navigator = new ThumbnailLoader();
		loadThumbnail(this);
	}

	/** Неактивный (браузер закрыт) -- эскизы забываются, о готовых никто не узнаёт. */
	public void setActive(boolean active) {
		this.active = active;
		if (!active) {
			clearThumbnails(false);
		} else {
			clearThumbnails(true);
		}
	}

	@Override
	public void onThumbnail(File file, Bitmap bitmap) {
		if (!active) {
			if (bitmap != null)
				bitmap.recycle();
			return;
		}
		if (bitmap == null)
			return; // картинка не читается: остаётся значок картинки
		putThumbnail(bitmap, file);
		if (FileBrowserHub.observer != null)
			FileBrowserHub.observer.post(new FileSystemEvent(file));
	}
}
