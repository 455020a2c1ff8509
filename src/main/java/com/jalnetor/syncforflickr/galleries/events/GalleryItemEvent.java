/*
 * Bus event that carries the result of loading one gallery, tagged with the position it was
 * requested for.
 */
package com.jalnetor.syncforflickr.galleries.events;

import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.events.types.BusEvent;

public class GalleryItemEvent extends BusEvent {

	public final int position;
	/**
	 * Null when the load failed, as posted by GalleryEntityLoadTask.onFailure.
	 */
	public final Gallery2 gallery;

	public GalleryItemEvent(int position, Gallery2 gallery) {
		this.position = position;
		this.gallery = gallery;
	}
}
