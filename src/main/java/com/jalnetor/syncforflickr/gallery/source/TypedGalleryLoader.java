/*
 * Loads one page of gallery entries for an owner, choosing the query by source type: the album
 * list or one album's photos, collection trees, the photostream, interesting photos, favorites, or
 * a subclass-supplied custom list. A non-null result is put into the app cache, while a null one
 * is reported to the session through onNoResult. For the current user with a signed-in session,
 * album lists and root collection lists gain a placeholder entry at the top.
 */
package com.jalnetor.syncforflickr.gallery.source;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.entity.album.DefaultPhotoSet;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.album.PhotosWithoutSet;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CollectionUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.UnexpectedException;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class TypedGalleryLoader extends GalleryLoader {

	private final String userId;

	public TypedGalleryLoader(String ownerId, String sourceId) {
		super(sourceId);
		userId = ownerId;
	}

	@Override
	protected List<GalleryEntry> loadItems(SourceType type) {
		// Opens the single session this loader may have; a second openSession call throws.
		FlickrApi session = openSession();
		String sourceId = getSourceId();
		List<? extends GalleryEntry> list;
		// For albums, a null source id means the owner's album list; any other id loads that
		// album's photos.
		if (type == SourceType.albums) {
			if (sourceId == null) {
				list = loadAlbums(session);
			} else {
				list = loadAlbumPhotos(session, sourceId);
			}
		} else if (type == SourceType.collections) {
			list = loadCollections(session, sourceId);
		} else if (type == SourceType.photostream) {
			list = loadPhotostream(session);
		} else if (type == SourceType.interesting) {
			list = loadInteresting(session);
		} else if (type == SourceType.favorites) {
			list = loadFavorites(session);
		} else {
			list = loadCustom(session, type, userId);
		}

		if (list == null) {
			session.onNoResult();
		} else {
			AppServices.getAppState().getCache().put(list);
		}

		// The raw Collection cast lets the wildcard list be copied into a List<GalleryEntry>.
		return CollectionUtils.copyToList((Collection) list);
	}

	protected List<? extends GalleryEntry> loadCustom(FlickrApi session, SourceType type, String ownerId) {
		return (List) Casts.cast((type + " " + this.userId));
	}

	protected List<PhotoSet> filterItems(FlickrApi flickrApi, List<PhotoSet> albums, String ownerId) {
		throw new NotImplementedException();
	}

	private List<? extends GalleryEntry> loadFavorites(FlickrApi session) {
		return AppServices.getFavorites(session, userId, getPage());
	}

	private List<? extends GalleryEntry> loadInteresting(FlickrApi session) {
		return AppServices.getInteresting(session, getPage());
	}

	private List<? extends GalleryEntry> loadPhotostream(FlickrApi session) {
		return AppServices.getPhotostream(session, userId, getPage());
	}

	private List<? extends GalleryEntry> loadCollections(FlickrApi session, String sourceId) {

		List<? extends GalleryEntry> list;
		// When AppServices.isSpecialId accepts the id, the page of photos not in a set is loaded
		// instead of the collection tree.
		if (AppServices.isSpecialId(sourceId)) {
			list = AppServices.getPhotosNotInSet(session, getPage());
		} else {
			JSONObject response = session.getCollectionTree(userId, sourceId);
			// A null response leaves the list null, which loadItems then reports as no result.
			if (response == null) {
				list = null;
			} else {
				List<PhotoCollection> collections = ResponseParser.parseCollections(response);
				if (sourceId == null) {
					// root level
					list = prependPlaceholder(session, collections);
				} else {
					// inside a collection: either its albums or its sub-collections
					PhotoCollection parent = collections.get(0);
					// The first parsed collection is taken as the requested parent; its albums are
					// preferred over its sub-collections, and a parent with neither throws.
					if (parent.photoSets != null) {
						List<PhotoSet> albums = filterItems(session, parent.photoSets, userId);
						// The return value can be ignored because the placeholder is inserted into
						// the same albums list.
						prependAlbumPlaceholder(session, albums);
						list = CoreUtils.newArrayList(albums);
					} else if (parent.subCollections != null) {
						list = parent.subCollections;
					} else {
						throw new UnexpectedException();
					}
				}
			}
		}

		return list;
	}

	private List<Photo> loadAlbumPhotos(FlickrApi session, String sourceId) {
		if (AppServices.isSpecialId(sourceId)) {
			return AppServices.getPhotosNotInSet(session, getPage());
		}

		String extras = "date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite";
		return AppServices.getAlbumPhotos(session, userId, sourceId, extras, getPage());
	}

	private List<PhotoSet> loadAlbums(FlickrApi session) {
		List<PhotoSet> albums = AppServices.getAlbums(session, userId, getPage());
		// No page check is made, so for the signed-in owner the placeholder is prepended on every
		// page, not only the first.
		albums = prependAlbumPlaceholder(session, albums);
		return albums;
	}

	// the signed-in owner gets an extra entry at the top
	private List<PhotoCollection> prependPlaceholder(FlickrApi session, List<PhotoCollection> list) {
		// Null stays null so loadItems can report no result; otherwise the given list is changed
		// in place and returned.
		if (list == null) {
			return null;
		}

		if (!AppServices.isCurrentUser(userId)) {
			return list;
		}

		if (!session.isSignedIn()) {
			return list;
		}

		// Index 0 puts the default album ahead of every parsed collection, so the list must allow
		// insertion.
		list.add(0, new DefaultPhotoSet());
		return list;
	}

	// the signed-in owner gets an extra entry at the top
	private List<PhotoSet> prependAlbumPlaceholder(FlickrApi session, List<PhotoSet> list) {
		// Null stays null so the caller can still report no result.
		if (list == null) {
			return null;
		}

		if (!AppServices.isCurrentUser(userId)) {
			return list;
		}

		if (!session.isSignedIn()) {
			return list;
		}

		// Inserting at index 0 shifts every fetched album down one place relative to the server's
		// page.
		list.add(0, new PhotosWithoutSet());
		return list;
	}

}
