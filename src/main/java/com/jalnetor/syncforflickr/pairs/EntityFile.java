package com.jalnetor.syncforflickr.pairs;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.yura.events.types.BusEvent;

import java.io.File;

/** Синхронизация пишет файл фотографии в папку: наблюдатель папки не считает это изменением пользователя. */
public class EntityFile extends BusEvent {
	public final Photo photo;
	public final File file;

	public EntityFile(Photo photo, File file) {
		this.photo = photo;
		this.file = file;
	}

	public void apply() {
		post();
	}
}
