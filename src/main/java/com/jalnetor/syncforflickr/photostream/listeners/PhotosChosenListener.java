package com.jalnetor.syncforflickr.photostream.listeners;

import java.util.Collection;

/** Экран, открывший фотопоток для выбора фотографий: получает id выбранных. */
public interface PhotosChosenListener {

	void onPhotosChosen(Collection<String> ids);

}
