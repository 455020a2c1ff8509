package com.jalnetor.syncforflickr.photostream.data.loaders;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.source.TypedGalleryLoader;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Загрузчик страниц фотопотока: кроме альбомов, коллекций, фотопотока, избранного и интересного
 * (TypedGalleryLoader) - корзины, пул группы, галерея Flickr и фотографии с тегом (id источника - ключ).
 */
public class PhotostreamLoader extends TypedGalleryLoader {

	private final String keyId;

	public PhotostreamLoader(String ownerId, String sourceId) {
		super(ownerId, sourceId);
		keyId = ownerId;
	}

	/** Загрузчик корзин: своих у текущего пользователя. */
	public PhotostreamLoader(String sourceId) {
		this(AppState.getUserId(), sourceId);
	}

	@Override
	protected List<? extends GalleryEntry> loadCustom(FlickrApi session, SourceType type, String ownerId) {
		if (type == SourceType.localTrash)
			return SyncUtils.getAlbumStore().getTrashedEntries();
		if (type == SourceType.serverTrash)
			return SyncUtils.getAlbumStore().fetchPage(session, getPage());
		if (type == SourceType.group)
			return parsePhotos(session.getGroupPhotos(keyId, getPage()), PhotoMethod.groupBrowse);
		if (type == SourceType.gallery)
			return parsePhotos(session.getGalleryPhotos(keyId, getPage()), PhotoMethod.galleryBrowse);
		if (type == SourceType.filesOfTag) {
			QueryParams qp = new QueryParams();
			qp.tag = keyId;
			return SyncUtils.loadPhotos(session, qp, getPage());
		}
		return super.loadCustom(session, type, ownerId);
	}

	// альбом корзины в списках альбомов не показывается
	@Override
	protected List<PhotoSet> filterItems(FlickrApi flickrApi, List<PhotoSet> albums, String ownerId) {
		List<PhotoSet> result = CoreUtils.newList();
		for (PhotoSet album : albums)
			if (!TrashNames.isTrashAlbum(album))
				result.add(album);
		return result;
	}

	private static List<Photo> parsePhotos(List<JSONObject> list, PhotoMethod method) {
		if (list == null)
			return null;
		List<Photo> photos = CoreUtils.newList();
		for (JSONObject one : list)
			photos.add(AppServices.getFactory().createEntry(one, method));
		return photos;
	}

}
