/*
 * Base gallery entry built on the album entity: the inherited title serves as both name and key,
 * while this class keeps its own display title, description, media type (photo unless changed) and
 * resolution list, which layout code reads through getItems and may temporarily swap through
 * setSizes.
 */
package com.jalnetor.syncforflickr.gallery.model;

import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.db.DbCursor;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public abstract class GalleryItem extends Album implements GalleryEntry {

	public int sortIndex;
	public int count;

	protected String title2;
	protected String description;

	protected List<Resolution> sizes;
	protected MediaType type = MediaType.photo;

	public GalleryItem() {
	}

	public GalleryItem(DbCursor reader) {
		super(reader);
	}

	public GalleryItem(JSONObject object) {
		super(object);
	}

	@Override
	public String getKey() {
		return title;
	}

	@Override
	public List<Resolution> getItems() {
		return sizes;
	}

	@Override
	public MediaType getType() {
		return type;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title2;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setSizes(List<Resolution> list) {
		sizes = list;
	}

	@Override
	public boolean accepts(File file) {
		return false;
	}

	/**
	 * Changes only the display title returned by getTitle; getName and getKey keep returning the
	 * inherited title.
	 */
	public void setTitle(String title) {
		title2 = title;
	}

	/**
	 * The parent copy is cast back, so every subclass copy must produce a GalleryItem; its sizes
	 * are then rebuilt with CoreUtils.newArrayList from this item's sizes.
	 */
	@Override
	public BaseEntity copy() {
		GalleryItem item = (GalleryItem) super.copy();
		item.sizes = CoreUtils.newArrayList(sizes);
		return item;
	}

}
