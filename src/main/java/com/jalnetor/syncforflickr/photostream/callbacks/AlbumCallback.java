package com.jalnetor.syncforflickr.photostream.callbacks;

import java.util.Set;

/** Выбраны фотографии (их id) в галерее выбора. */
public interface AlbumCallback {

	void onSelected(Set<String> selectedIds);

}
