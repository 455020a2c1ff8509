/*
 * Builds the account's album tree as a list of PhotoCollection objects. It fetches the collection
 * tree for AppState.account and parses it recursively, and each set found is recorded in seenIds.
 * It then loads every photo set of the account and puts those never seen in the tree into a
 * leading collection built without JSON. If the tree yields no collections, all sets are wrapped
 * into a single collection instead. A null result means an API error or a failed set load.
 * parseCollectionArray must run before buildUnlistedCollection, because seenIds is only complete
 * after parsing.
 */
package com.jalnetor.syncforflickr.engine.actions;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionsParser {
	/**
	 * Ids of sets placed in some parsed collection. parsePhotoArray adds to it and
	 * buildUnlistedCollection reads it.
	 */
	private Set<String> seenIds = CoreUtils.newHashSet();

	public List<PhotoCollection> getCollections(FlickrApi api) {
		JSONObject page1 = api.getCollectionTree(AppState.account.nsid, null);

		if (api.getError() != null) {
			return null;
		}

		List<PhotoCollection> collections = null;
		if (page1 != null) {
			collections = parseCollections(api, page1);
		}

		// Parsing also calls the API through SyncUtils.loadPhotoSets, so the error is checked
		// again here.
		if (api.getError() != null) {
			return null;
		}

		// This covers a missing page, a response without "collections", and a parse that found
		// nothing: all sets then go into one collection.
		if (CoreUtils.isEmpty(collections)) {
			collections = wrapPhotosAsCollection(api);
		}

		return collections;
	}

	private List<PhotoCollection> parseCollections(FlickrApi api, JSONObject json) {
		JSONObject collectionsJson = ResponseParser.getSubObject(json, "collections");

		if (collectionsJson == null) {
			// An empty list makes getCollections fall back to wrapPhotosAsCollection.
			return CoreUtils.newArrayList();
		}

		JSONArray jsonCollections = ResponseParser.optSubArray(collectionsJson, "collection");
		List<PhotoCollection> list = parseCollectionArray(jsonCollections);

		// A null here means loading the account's sets failed, so the whole parse fails.
		PhotoCollection fakeCollection = buildUnlistedCollection(api);
		if (fakeCollection == null) {
			return null;
		}

		// Example: the tree lists sets A and B and the account has A, B and C, so a collection
		// holding only C is put first. If every set is already listed, photoSets stays null and
		// nothing is added.
		if (fakeCollection.photoSets != null) {
			list.add(0, fakeCollection);
		}

		return list;
	}

	/**
	 * Always returns a collection when the sets load. Its photoSets is left null when no set is
	 * unlisted, and the caller uses that as the signal to skip it.
	 */
	private PhotoCollection buildUnlistedCollection(FlickrApi api) {
		List<PhotoSet> list = SyncUtils.loadPhotoSets(api);
		if (list == null) {
			return null;
		}

		List<PhotoSet> unlisted = CoreUtils.newArrayList();
		for (PhotoSet item : list) {
			if (seenIds.contains(item.id)) {
				continue;
			}
			unlisted.add(item);
		}

		PhotoCollection collection = new PhotoCollection();

		if (!unlisted.isEmpty()) {
			collection.photoSets = unlisted;
		}

		return collection;
	}

	private List<PhotoCollection> parseCollectionArray(JSONArray jsonArray) {
		List<PhotoCollection> result = CoreUtils.newArrayList();
		if (jsonArray == null) {
			return result;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = ResponseParser.getObject(jsonArray, i);
			PhotoCollection collection = new PhotoCollection(jsonObject);

			// An entry holding a "set" array is treated as a leaf, and its nested "collection"
			// entries are ignored. Only entries without sets recurse into sub-collections, and the
			// sets found at any depth still land in seenIds.
			JSONArray photos = ResponseParser.optSubArray(jsonObject, "set");
			if (photos == null) {
				JSONArray nestedCollections = ResponseParser.optSubArray(jsonObject, "collection");
				if (nestedCollections != null) {
					collection.subCollections = parseCollectionArray(nestedCollections);
				}
			} else {
				collection.photoSets = parsePhotoArray(photos);
			}

			collection.photoSets = CoreUtils.copyOrNull(collection.photoSets);
			collection.subCollections = CoreUtils.copyOrNull(collection.subCollections);
			AppLog.logWithTag("FlickrApi", "Collection: %s", collection);
			result.add(collection);
		}

		return result;
	}

	private List<PhotoCollection> wrapPhotosAsCollection(FlickrApi api) {
		List<PhotoSet> photoSets = SyncUtils.loadPhotoSets(api);
		if (photoSets == null) {
			return null;
		}

		PhotoCollection collection = new PhotoCollection();
		collection.photoSets = photoSets;
		List<PhotoCollection> collections = CoreUtils.asListCopy(collection);
		return collections;
	}

	/**
	 * Each set becomes an Album tagged with ListType.getCollections. Its id is recorded so
	 * buildUnlistedCollection can leave it out.
	 */
	private List<PhotoSet> parsePhotoArray(JSONArray photosArray) {
		List<PhotoSet> photos = CoreUtils.newArrayList();

		for (int i = 0; i < photosArray.length(); i++) {
			JSONObject setJson = ResponseParser.getObject(photosArray, i);
			Album photoSet = new Album(setJson, ListType.getCollections);
			photos.add(photoSet);
			seenIds.add(photoSet.id);
		}

		return photos;
	}
}
