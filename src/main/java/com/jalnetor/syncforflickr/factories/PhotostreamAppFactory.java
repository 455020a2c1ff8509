/*
 * AppFactory for the photostream flavour that returns subclasses of the base products and reads
 * paging, sorting and gallery type from the stored sync settings. Each create method builds a
 * fresh object; the three getters query SyncUtils.getSyncSettings() on every call, so a changed
 * setting takes effect at the next call. Gallery adapters are chosen by source type, with trash
 * given its own loader.
 */
package com.jalnetor.syncforflickr.factories;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.commons.api.FlickrService;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.PhotoSource;
import com.jalnetor.syncforflickr.commons.oauth.DefaultOAuthCallbackTask;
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
import com.jalnetor.syncforflickr.photostream.thumbnails.ThumbnailBitmapLoader;
import com.jalnetor.syncforflickr.photostream.data.loaders.PhotostreamLoader;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.tasks.listener.TaskListener;

import org.json.JSONObject;

public class PhotostreamAppFactory implements AppFactory {
	@Override
	public FlickrApi createSettings() {
		// FlickrService is returned where a FlickrApi is expected, so it must extend FlickrApi.
		return new FlickrService();
	}

	@Override
	public Photo createEntry(JSONObject json, PhotoMethod method) {
		// Photo entries are built as PhotoSource from the same JSON and method arguments the base
		// factory uses.
		return new PhotoSource(json, method);
	}

	@Override
	public PhotoSet createPhoto(JSONObject json, ListType listType) {
		// Sets are built as Album, a PhotoSet subtype, so callers still see the base type.
		return new Album(json, listType);
	}

	@Override
	public OAuthCallbackTask createSyncService(ServiceContext context, TaskListener callback) {
		return new DefaultOAuthCallbackTask(context, callback);
	}

	@Override
	public EntitySorter createCounter() {
		// Uses the fully qualified CollectionSorter, an EntitySorter subtype, as this flavour's
		// sorter.
		return new com.jalnetor.syncforflickr.engine.actions.CollectionSorter();
	}

	@Override
	public BaseThumbnailAdapter createGalleryView(SourceType sourceType, BatchListener<RowLayout, RowBitmaps> layoutLoader, BatchBlock<ThumbRow> localBatch) {
		// Only the localTrash source gets ThumbnailBitmapLoader; every other source type,
		// including null, falls through to BitmapThumbnailAdapter.
		if (sourceType == SourceType.localTrash)
			return new ThumbnailBitmapLoader(layoutLoader, localBatch);
		return new BitmapThumbnailAdapter(layoutLoader, localBatch);
	}

	@Override
	public TypedGalleryLoader createGalleryItem(String sourceId, String name) {
		// Gallery items are PhotostreamLoader instances built from the same source id and name.
		return new PhotostreamLoader(sourceId, name);
	}

	@Override
	public SortOrder getSortOrder() {
		// Read from the current sync settings on each call rather than cached.
		return SyncUtils.getSyncSettings().getSortOrder();
	}

	@Override
	public SourceType getGalleryType() {
		// The gallery type comes from the stored view-as choice for the user's photosets.
		return SyncUtils.getSyncSettings().getMyPhotosetsViewAs();
	}

	@Override
	public int getPageSize() {
		// Page size follows the user's items-per-page setting instead of a fixed value.
		return SyncUtils.getSyncSettings().getItemsPerPage();
	}
}
