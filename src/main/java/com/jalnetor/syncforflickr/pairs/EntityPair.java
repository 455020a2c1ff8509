package com.jalnetor.syncforflickr.pairs;

import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.yura.events.types.BusEvent;

/** Синхронизация закончила работу с файлом фотографии (photoEntity.localFile). */
public class EntityPair extends BusEvent {
	public final Photo photo;
	public final PhotoEntity photoEntity;

	public EntityPair(Photo photo, PhotoEntity photoEntity) {
		this.photo = photo;
		this.photoEntity = photoEntity;
	}

	public void apply() {
		post();
	}
}
