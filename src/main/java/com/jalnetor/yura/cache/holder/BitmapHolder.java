package com.jalnetor.yura.cache.holder;

import android.graphics.Bitmap;

import com.jalnetor.yura.events.types.BusEvent;

/**
 * Событие шины с загруженной картинкой (null - картинку загрузить не удалось).
 */
public class BitmapHolder extends BusEvent {

	private final Bitmap bitmap;

	public BitmapHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
