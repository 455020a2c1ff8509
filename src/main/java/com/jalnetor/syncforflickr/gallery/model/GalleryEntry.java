package com.jalnetor.syncforflickr.gallery.model;

import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.entity.Resolution;

import java.io.File;
import java.util.List;

public interface GalleryEntry extends ItemsProvider {

	void setSizes(List<Resolution> sizes);

	boolean isSameAs(GalleryEntry entry);

	boolean accepts(File file);

	String getName();

	MediaType getType();

	String getKey();

	String getTitle();

	String getDescription();

}
