/*
 * Baseline AppFactory that builds each product directly from its base class and returns fixed
 * defaults. No method keeps state, so each call to a create method returns a new object and the
 * getters return constants.
 */
package com.jalnetor.syncforflickr.factories;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.sort.EntitySorter;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.thumbnails.BaseThumbnailAdapter;
import com.jalnetor.syncforflickr.gallery.thumbnails.BitmapThumbnailAdapter;
import com.jalnetor.syncforflickr.gallery.source.TypedGalleryLoader;
import com.jalnetor.syncforflickr.oauth.OAuthCallbackTask;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.tasks.listener.TaskListener;

import org.json.JSONObject;

public class DefaultAppFactory implements AppFactory {
	@Override
	public FlickrApi createSettings() {
		// Returns a new FlickrApi on each call, so no instance is shared between callers.
		return new FlickrApi();
	}

	@Override
	public Photo createEntry(JSONObject json, PhotoMethod method) {
		return new Photo(json, method);
	}

	@Override
	public PhotoSet createPhoto(JSONObject json, ListType listType) {
		return new PhotoSet(json, listType);
	}

	@Override
	public OAuthCallbackTask createSyncService(ServiceContext context, TaskListener callback) {
		return new OAuthCallbackTask(context, callback);
	}

	@Override
	public EntitySorter createCounter() {
		return new EntitySorter();
	}

	/**
	 * Every source type gets a BitmapThumbnailAdapter; sourceType does not affect the result here.
	 */
	@Override
	public BaseThumbnailAdapter createGalleryView(SourceType sourceType, BatchListener<RowLayout, RowBitmaps> layoutLoader, BatchBlock<ThumbRow> localBatch) {
		return new BitmapThumbnailAdapter(layoutLoader, localBatch);
	}

	@Override
	public TypedGalleryLoader createGalleryItem(String sourceId, String name) {
		return new TypedGalleryLoader(sourceId, name);
	}

	@Override
	public int getPageSize() {
		// Fixed page size of 50 items, unaffected by any user setting.
		return 50;
	}

	@Override
	public SortOrder getSortOrder() {
		// Constant default sort order, so any stored sort preference has no effect through this
		// factory.
		return SortOrder.defaultSort;
	}

	@Override
	public SourceType getGalleryType() {
		// Always returns the default source type for galleries.
		return SourceType.defaultType;
	}
}
