package com.jalnetor.syncforflickr.events;

import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

/** The user's collections were fetched from Flickr. */
public class CollectionsLoadedEvent extends BusEvent {
	public final List<PhotoCollection> collections;
	public final String query;

	public CollectionsLoadedEvent(List<PhotoCollection> collections, String query) {
		this.collections = collections;
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	public void execute() {
		post();
	}
}
