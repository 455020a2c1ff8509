package com.jalnetor.syncforflickr.pairs;

import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.yura.events.types.BusEvent;

/** Файл выгружен на Flickr и записан в базу: photo - фотография на сервере, photoEntity - её локальная запись. */
public class EntityConfig extends BusEvent {
	public final Photo photo;
	public final PhotoEntity photoEntity;

	public EntityConfig(Photo photo, PhotoEntity photoEntity) {
		this.photo = photo;
		this.photoEntity = photoEntity;
	}

	public void apply() {
		post();
	}
}
