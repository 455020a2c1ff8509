/*
 * Abstract factory that supplies the entity, loader, adapter, task and sorter objects plus the
 * paging and sorting defaults used by list and gallery screens. Callers hold one implementation
 * and ask it for each object, so swapping the implementation changes every product type together.
 * The return types are base classes, so an implementation may return any subtype of them.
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
import com.jalnetor.syncforflickr.gallery.source.TypedGalleryLoader;
import com.jalnetor.syncforflickr.oauth.OAuthCallbackTask;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.tasks.listener.TaskListener;

import org.json.JSONObject;

public interface AppFactory {
	FlickrApi createSettings();

	PhotoSet createPhoto(JSONObject json, ListType listType);

	Photo createEntry(JSONObject json, PhotoMethod method);

	TypedGalleryLoader createGalleryItem(String typeId, String name);

	/**
	 * The sourceType argument lets an implementation pick a different adapter per source; the
	 * listener and batch block are passed through to the adapter it builds.
	 */
	BaseThumbnailAdapter createGalleryView(SourceType sourceType, BatchListener<RowLayout, RowBitmaps> batchListener, BatchBlock<ThumbRow> batchBlock);

	OAuthCallbackTask createSyncService(ServiceContext context, TaskListener taskListener);

	EntitySorter createCounter();

	SortOrder getSortOrder();

	SourceType getGalleryType();

	/**
	 * Number of items requested per page; an implementation may return a fixed value or one read
	 * from settings.
	 */
	int getPageSize();
}
