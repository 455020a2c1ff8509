/*
 * Holds one page load's outcome: source id, status, entries and paging values.
 */
package com.jalnetor.syncforflickr.gallery.model;

import java.util.List;

public class LoadResult {

	public String sourceId;
	public int status;
	public List<GalleryEntry> items;
	public int perPage;
	public int page;

	public LoadResult(String sourceId) {
		this.sourceId = sourceId;
	}

}
