package com.jalnetor.syncforflickr.photostream.actions;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Кэш страниц галереи по id источника: после действия над элементами вида забывает страницы с ними. */
public class ItemsBySource {

	public void update(Map<String, List<GalleryEntry>> itemsBySource, SourceType type) {
		if (itemsBySource == null)
			return;
		for (Iterator<List<GalleryEntry>> i = itemsBySource.values().iterator(); i.hasNext();) {
			GalleryEntry first = CoreUtils.firstOrNull(i.next());
			// источник без вида (открытый альбом или коллекция) - страницы всех видов устарели
			if (first == null || type == null || kindOf(SourceType.fromItem(first)) == kindOf(type))
				i.remove();
		}
	}

	// фотопоток, избранное и содержимое альбома - списки файлов
	private static SourceType kindOf(SourceType type) {
		return type == SourceType.albums || type == SourceType.collections ? type : SourceType.files;
	}

}
