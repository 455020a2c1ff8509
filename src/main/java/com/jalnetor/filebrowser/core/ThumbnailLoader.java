package com.jalnetor.filebrowser.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.core.callback.ThumbnailCallback;
import com.jalnetor.filebrowser.utils.ViewUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Эскизы картинок для строк браузера: читаются по одному в фоновом потоке. */
public class ThumbnailLoader {
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final int size = ViewUtils.dpToPx(48);

	public void load(final File file, final ThumbnailCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(file);
				} catch (Throwable e) {
					Track.it(e);
				}
				callback.onThumbnail(file, bitmap);
			}
		});
	}

	private Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size)
			sample *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
