package com.elmelia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Чтение картинки из файла с уменьшением до нужного размера (inSampleSize).
 */
public abstract class BitmapRequestBase {
	protected String path;
	/** Нужный размер; 0 - без уменьшения. */
	protected float requestedWidth;
	protected float requestedHeight;

	public BitmapRequestBase setPath(String path) {
		this.path = path;
		return this;
	}

	public BitmapRequestBase setSize(float width, float height) {
		requestedWidth = width;
		requestedHeight = height;
		return this;
	}

	public Bitmap load(String path) {
		setPath(path);
		return decode();
	}

	/**
	 * Читает картинку по пути, уменьшая её не меньше чем до нужного размера.
	 */
	public Bitmap decode() {
		BitmapFactory.Options options = decodeBounds();
		options.inJustDecodeBounds = false;
		options.inSampleSize = options.outWidth > 0 && options.outHeight > 0 ? computeSampleSize(options) : 1;
		return decode(path, options);
	}

	/**
	 * Размеры картинки (outWidth, outHeight) без чтения её пикселей.
	 */
	protected BitmapFactory.Options decodeBounds() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(path, options);
		return options;
	}

	protected Bitmap decode(String path, BitmapFactory.Options options) {
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Наибольшая степень двойки, при которой картинка остаётся не меньше нужного размера.
	 */
	protected int computeSampleSize(BitmapFactory.Options options) {
		int sampleSize = 1;
		if (requestedWidth <= 0 || requestedHeight <= 0)
			return sampleSize;
		while (options.outWidth / (sampleSize * 2) >= requestedWidth
				&& options.outHeight / (sampleSize * 2) >= requestedHeight)
			sampleSize *= 2;
		return sampleSize;
	}
}
