package com.jalnetor.syncforflickr.photostream.fragments;

import com.jalnetor.syncforflickr.photostream.callbacks.AlbumCallback;
import com.jalnetor.syncforflickr.photostream.listeners.PhotosChosenListener;

import java.util.Set;

class ChosenPhotosCallback implements AlbumCallback {

	private final PhotosChosenListener listener;

	ChosenPhotosCallback(PhotosChosenListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSelected(Set<String> selectedIds) {
		listener.onPhotosChosen(selectedIds);
	}

}
