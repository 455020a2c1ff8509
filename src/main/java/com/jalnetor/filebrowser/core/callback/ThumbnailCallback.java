package com.jalnetor.filebrowser.core.callback;

import android.graphics.Bitmap;

import java.io.File;

/** Эскиз картинки готов (bitmap == null: картинку прочесть не удалось). */
public interface ThumbnailCallback {
	void onThumbnail(File file, Bitmap bitmap);
}
