package com.jalnetor.syncforflickr.gallery.model;

import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.entity.Resolution;

import java.io.File;
import java.util.List;

/**
 * An item the gallery can show. Its size list comes from getItems(), and GalleryLayout may replace
 * it for the duration of one layout pass through setSizes().
 */
public interface GalleryEntry extends ItemsProvider {

	void setSizes(List<Resolution> sizes);

	boolean isSameAs(GalleryEntry entry);

	boolean accepts(File file);

	String getName();

	MediaType getType();

	String getKey();

	String getTitle();

	String getDescription();

	/** Id элемента на Flickr (по нему действия выбирают элементы галереи). */
	default String getFileName() {
		return getId();
	}

	/** Действие корзины над элементом с целью entry (восстановить в альбом, удалить альбом); false - не выполнено. */
	default boolean applyTo(GalleryEntry entry) {
		return false;
	}

	/** Действие корзины по умолчанию (без выбранной цели); false - не выполнено. */
	default boolean applyDefault() {
		return false;
	}

}
