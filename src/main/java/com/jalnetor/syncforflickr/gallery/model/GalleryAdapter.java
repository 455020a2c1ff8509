package com.jalnetor.syncforflickr.gallery.model;

import android.support.v7.app.AppCompatActivity;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.viewcontrols.EmptyGalleryListView;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbsConfig;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.Collection;

/**
 * Gallery settings on top of ThumbsConfig. It starts with no source and an empty list view for the
 * given source type, and rows are laid out by GalleryLayout.
 */
public class GalleryAdapter extends ThumbsConfig {

	public boolean showCaptions = true;
	public int columns = 3;
	/**
	 * Stays null until a caller assigns it.
	 */
	public Collection<String> selectedIds;
	public GalleryFilter filter = GalleryFilter.all;
	/** Меню выделения: 1 - правка (добавить, убрать из альбома, из избранного), 2 - копирование в папку. */
	public int menuFlags = 3;
	/** Где искать по запросу меню поиска (источник галереи); null - поиска нет. */
	public SourceType searchOptions;

	public GalleryAdapter(AppCompatActivity activity, SourceType type) {
		this.activity = activity;

		this.source = null;
		this.loader = new EmptyGalleryListView(activity, type);

		ResourceHelper.setBackgroundColorRes(loader.getListView(), R.color.xadapter_gallery_vertical_space_color);

		withDarkPreload();

		// GalleryLayout keeps this adapter, so it is created last, once loader and the preload
		// setup are in place.
		calculator = new GalleryLayout(this);
	}

}
